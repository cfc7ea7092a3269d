/*
 * Static holder of one SharedPreferences instance for reading and writing strings. An initPrefs
 * call or Builder.build() must run first. Until then getPreferences(), and with it every get and
 * put, throws a RuntimeException. Each initialisation replaces the stored instance.
 */
package com.norridex.ecat.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk asynchronously, so a following
        // getString already sees the value.
        editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    static SharedPreferences getPreferences() {
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        throw new RuntimeException("Not instantiated");
    }

    private static void initPrefs(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    /**
     * setPrefsName is never called here, so the Builder's unset name is what reaches
     * getSharedPreferences.
     */
    public static void initPrefs(Context context) {
        new Builder().setContext(context).build();
    }

    public static final class Builder {
        private Context mContext;
        private String mKey;

        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setPrefsName(String name) {
            this.mKey = name;
            return this;
        }

        public void build() {
            initPrefs(this.mContext, this.mKey);
        }
    }
}
