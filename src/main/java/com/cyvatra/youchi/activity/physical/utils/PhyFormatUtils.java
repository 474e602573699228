package com.cyvatra.youchi.activity.physical.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Number, date and text formatting of the physique screens.
 */
public class PhyFormatUtils {

    /** Colour of the label part of a report line, e.g. "体重" in "体重-1.2kg". */
    private static final int LABEL_COLOR = Color.parseColor("#999999");

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * One decimal, half up: 56.84 → "56.8", 17 → "17.0".
     */
    public static String formatDouble(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * One decimal followed by the unit: (17.04, "%") → "17.0%".
     */
    public static String formatDouble(double value, String unit) {
        return formatDouble(value) + (unit == null ? "" : unit);
    }

    public static String formatInteger(int value, String unit) {
        return value + (unit == null ? "" : unit);
    }

    /** 12月20日 */
    public static String timeFormatMd(long time) {
        return format("MM月dd日", time);
    }

    /** 12月20日 09:05 */
    public static String timeFormatMdHm(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    /** 12-20 (chart labels) */
    public static String timeFormatM_d(long time) {
        return format("MM-dd", time);
    }

    /** 2017-12-20 */
    public static String timeFormaty_M_d(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * Joins a day and a time of day into the server's date-time parameter:
     * ("2017-12-20", "23:59:59") → "2017-12-20 23:59:59".
     */
    public static String timeFormatCommitParam(String date, String time) {
        return date + " " + time;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Underlines the text of every given view.
     */
    public static void setUnderLine(TextView... textViews) {
        if (textViews == null) {
            return;
        }
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
    }

    /**
     * The text with the characters start..end (end exclusive) in the label colour.
     */
    public static CharSequence getForegroundColorSpan(int start, int end, String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        spannable.setSpan(new ForegroundColorSpan(LABEL_COLOR), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * How long ago {@code then} was, seen from {@code now}: 刚刚, 5分钟前, 3小时前, 2天前, 4个月前, 1年前.
     * An unset time (0 or less) gives "".
     */
    public static String getDiffLongDate(long now, long then) {
        if (then <= 0) {
            return "";
        }
        long diff = now - then;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        long days = diff / DAY;
        if (days < 30) {
            return days + "天前";
        }
        if (days < 365) {
            return days / 30 + "个月前";
        }
        return days / 365 + "年前";
    }

    /**
     * Full years since a birthday stored as "yyyy-MM-dd" (or "yyyy/MM/dd").
     *
     * @throws ParseException when the text is empty or not such a date
     */
    public static int getAgeFromBirthTime(String birthTime) throws ParseException {
        if (TextUtils.isEmpty(birthTime)) {
            throw new ParseException("empty birthday", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        Date birth = format.parse(birthTime.trim().replace('/', '-'));

        Calendar birthDay = Calendar.getInstance();
        birthDay.setTime(birth);
        Calendar today = Calendar.getInstance();
        if (birthDay.after(today)) {
            throw new ParseException("birthday in the future: " + birthTime, 0);
        }
        int age = today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int birthMonth = birthDay.get(Calendar.MONTH);
        if (todayMonth < birthMonth
                || (todayMonth == birthMonth && today.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
