package com.cyvatra.youchi.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Draws the screen under a transparent status bar and colours the screen's own status-bar
 * spacer view instead.
 */
public class StatusBarUtils {

    /** Height of the system status bar in pixels (24dp when the system does not say). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            try {
                return context.getResources().getDimensionPixelSize(id);
            } catch (Exception ignored) {
            }
        }
        return CommonUtil.dip2px(context, 24);
    }

    /**
     * Makes the system status bar transparent (the window's content runs under it) and gives
     * statusBarView the colour colorRes with the given alpha (0..1) and the status bar's height
     * (its layout height: a plain View's wrap_content would take all the height it is offered).
     */
    public static void setStatusBar(Context context, View statusBarView, int colorRes, float alpha) {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity) context).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (statusBarView == null) {
            return;
        }
        int color = ContextCompat.getColor(context, colorRes);
        int a = Math.max(0, Math.min(255, Math.round(alpha * 255)));
        statusBarView.setBackgroundColor((color & 0x00FFFFFF) | (a << 24));
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = getStatusBarHeight(context);
        statusBarView.setLayoutParams(params);
    }
}
