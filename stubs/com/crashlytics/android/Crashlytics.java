/*
 * Stand-in for the Crashlytics crash-reporting SDK, which no registry here serves.
 * It keeps the user keys the app sets and writes them to the log; nothing is sent anywhere.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user id: " + identifier);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "user name: " + name);
    }

    public static void setBool(String key, boolean value) {
        Log.i(TAG, key + ": " + value);
    }
}
