package com.cyvatra.youchi.util;

import android.app.Activity;

/**
 * Transition animations between screens.
 */
public class ActivityAnimator {

    /** Fade the next screen in and this one out; call right after startActivity. */
    public static void fadeAnimation(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
