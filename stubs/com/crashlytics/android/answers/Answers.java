/*
 * Stand-in for the Answers analytics SDK (part of Crashlytics), which no registry here serves.
 * Events are written to the log; nothing is sent anywhere.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }

    public void logLogin(LoginEvent event) {
        Log.i("Answers", event.toString());
    }
}
