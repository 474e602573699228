/*
 * Reads and writes strings, booleans and longs in one private SharedPreferences file named
 * youchi_prefs, looked up on every call. Writes use apply, so the change is in memory at once and
 * reaches disk in the background, and a read right after a set returns the new value.
 */
package com.cyvatra.youchi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences store for the whole app.
 */
public class PreferenceUtils {

    private static final String PREFS_NAME = "youchi_prefs";

    /**
     * The application context is used when there is one, so the lookup does not depend on an
     * Activity; the platform hands back the same instance for the same file name.
     */
    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored string, or "" when none. */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void setLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
