package com.cyvatra.youchi.util;

import android.content.Context;

import java.util.Calendar;

/**
 * Screen size, unit conversion and the greeting shown before the user's name.
 */
public class CommonUtil {

    /** Screen width in pixels. */
    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Greeting for the time of day, e.g. "上午好，". */
    public static String getTimePeriod() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String period;
        if (hour < 5) {
            period = "凌晨好";
        } else if (hour < 9) {
            period = "早上好";
        } else if (hour < 12) {
            period = "上午好";
        } else if (hour < 14) {
            period = "中午好";
        } else if (hour < 18) {
            period = "下午好";
        } else {
            period = "晚上好";
        }
        return period + "，";
    }
}
