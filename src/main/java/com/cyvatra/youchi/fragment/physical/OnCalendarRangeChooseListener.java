/*
 * Callback that receives the days picked when the calendar dialog's OK is pressed.
 */
package com.cyvatra.youchi.fragment.physical;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.util.List;

public interface OnCalendarRangeChooseListener {
    /**
     * 时间选择结果
     */
    void onCalendarRangeChooseResult(List<Day> days);
}
