/*
 * Stand-in for the Cosmo calendar view library (com.applikeysolutions.cosmocalendar): a month
 * calendar for choosing a range of days. A month title with previous/next buttons, then a grid of
 * days; the first tap starts a range, a tap on a later day ends it (an earlier one starts anew).
 * getSelectedDays() lists every day of the range in order. selectRange(from, to) selects from code.
 */
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows one month at a time as a fixed grid of TextViews and only ever selects a range, unlike the
 * Cosmo library's view, which scrolls through months and lets the selection type be set.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.rgb(0xBE, 0x8F, 0x59);

    private final Calendar month = Calendar.getInstance();
    private Day rangeStart;
    private Day rangeEnd;
    private final TextView title;
    private final LinearLayout grid;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * In this stub the attributes only reach LinearLayout, while the library's view reads its own
     * XML attributes from them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = cell("<");
        TextView next = cell(">");
        title = cell("");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                render();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                render();
            }
        });
        header.addView(prev, new LayoutParams(0, dp(40), 1));
        header.addView(title, new LayoutParams(0, dp(40), 5));
        header.addView(next, new LayoutParams(0, dp(40), 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = cell(w);
            tv.setTextColor(Color.GRAY);
            week.addView(tv, new LayoutParams(0, dp(32), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    /** Every day from the range's start to its end (just the start while the end is open). */
    public List<Day> getSelectedDays() {
        List<Day> days = new ArrayList<>();
        if (rangeStart == null) {
            return days;
        }
        Calendar c = (Calendar) rangeStart.getCalendar().clone();
        long end = (rangeEnd == null ? rangeStart : rangeEnd).getCalendar().getTimeInMillis();
        while (c.getTimeInMillis() <= end) {
            days.add(new Day(c));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Selects the days from {@code from} to {@code to} (in either order) and shows from's month. */
    public void selectRange(Calendar from, Calendar to) {
        Day a = new Day(from);
        Day b = new Day(to);
        if (a.getCalendar().after(b.getCalendar())) {
            Day t = a;
            a = b;
            b = t;
        }
        rangeStart = a;
        rangeEnd = b;
        month.setTimeInMillis(a.getCalendar().getTimeInMillis());
        month.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    /** Drops the selection. */
    public void clearSelections() {
        rangeStart = null;
        rangeEnd = null;
        render();
    }

    private void onDayTapped(Day day) {
        if (rangeStart == null || rangeEnd != null || day.getCalendar().before(rangeStart.getCalendar())) {
            rangeStart = day;
            rangeEnd = null;
        } else {
            rangeEnd = day;
        }
        render();
    }

    private boolean isSelected(Day day) {
        if (rangeStart == null) {
            return false;
        }
        long t = day.getCalendar().getTimeInMillis();
        long end = (rangeEnd == null ? rangeStart : rangeEnd).getCalendar().getTimeInMillis();
        return t >= rangeStart.getCalendar().getTimeInMillis() && t <= end;
    }

    private void render() {
        title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        grid.removeAllViews();
        Calendar c = (Calendar) month.clone();
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cells = ((lead + days + 6) / 7) * 7;
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            }
            int dayOfMonth = i - lead + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                row.addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                continue;
            }
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            final Day day = new Day(c);
            TextView tv = cell(String.valueOf(dayOfMonth));
            if (isSelected(day)) {
                tv.setBackgroundColor(SELECTED_COLOR);
                tv.setTextColor(Color.WHITE);
            }
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayTapped(day);
                }
            });
            row.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
