/*
 * Stand-in for the push SDK (cn.jpush.android.api): no push service here; it keeps the init state
 * and the alias set for this device in memory.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Intent extra: title of a notification the user opened. */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.EXTRA_NOTIFICATION_TITLE";
    /** Intent extra: text of a notification the user opened. */
    public static final String EXTRA_ALERT = "cn.jpush.android.EXTRA_ALERT";

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;

    private JPushInterface() {
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        initialized = context != null;
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias set last (null after deleteAlias or before any setAlias). */
    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
