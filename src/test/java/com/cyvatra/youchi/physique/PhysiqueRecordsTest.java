/*
 * Drives the physique report, questionnaire and trend screens through clicks, with records, gender
 * and time ranges seeded or chosen along the way. Each screen is reached the same way: a click in
 * the previous screen fires an intent, and start(...) builds the next activity from that intent,
 * so clicks and starts must come in that order. Small readers turn what a screen shows into one
 * comparable value: texts, the colour name behind each status dot, and the y values of a chart's
 * first data set. Assertions then compare strings or lists, so a failure prints every value at
 * once.
 */
package com.cyvatra.youchi.physique;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.physical.PhysicalMeasureReportActivity;
import com.cyvatra.youchi.activity.physical.PhysicalTestActivity;
import com.cyvatra.youchi.activity.physical.PhysicalTestDetailsActivity;
import com.cyvatra.youchi.activity.physical.PhysicalTrendAndAnalysisActivity;
import com.cyvatra.youchi.activity.physical.utils.PhyFormatUtils;
import com.cyvatra.youchi.dialog.GoodDetailShareWindow;
import com.cyvatra.youchi.fragment.physical.PhysicalAnalysisFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 to 6: the measurement report, the constitution test and the trends. */
public class PhysiqueRecordsTest extends PhysiqueTestBase {

    /**
     * Extra body fields passed to addRecord as alternating key/value pairs. Both report tests
     * reuse them, so only weight and body fat differ between the records they compare.
     */
    static final String[] BODY = {"subcutaneousFatPercent", "16", "musclePercent", "65", "visceralFat", "12",
            "moisturePercent", "53", "proteinPercent", "45", "bmr", "1480", "boneMass", "2.6"};

    /** Opens the report of the newest month row of the tab. */
    PhysicalMeasureReportActivity openNewestReport() {
        // The month rows sit in the tab's swipe recycler view, and rows can arrive after the tab
        // opens, which is why the wait on a first child comes before the click.
        SwipeMenuRecyclerView list = openTab().getView().findViewById(R.id.rv_recyclerView);
        waitFor("month row", () -> list.getChildCount() > 0);
        // Clicking only fires an intent from main; the report activity does not exist until start
        // builds it from that intent.
        click(list.getChildAt(0).findViewById(R.id.ll_item));
        return start(PhysicalMeasureReportActivity.class, nextStarted(main));
    }

    static int dot(Activity a, int id) {
        // The shadow drawable remembers the resource id the image was created from, which lets
        // dots turn each dot back into a colour name.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String dots(Activity a) {
        List<String> colours = new ArrayList<>();
        // The six dots are read in this fixed order (body fat, subcutaneous fat, muscle, visceral
        // fat, moisture, then iv_sm_percent), and the expected lists in the tests follow the same
        // order.
        for (int id : new int[]{R.id.iv_body_fat_percent, R.id.iv_subcutaneous_fat_percent, R.id.iv_muscle_percent,
                R.id.iv_visceral_fat, R.id.iv_moisture_percent, R.id.iv_sm_percent}) {
            int res = dot(a, id);
            // Any drawable other than the three point shapes becomes "?", so an unexpected
            // resource shows up in the failure message.
            colours.add(res == R.drawable.shape_green_point ? "green" : res == R.drawable.shape_yellow_point ? "yellow"
                    : res == R.drawable.shape_red_point ? "red" : "?");
        }
        return colours.toString();
    }

    @Test
    public void reportShowsTheRecordItsChangeAndMaleRangesThenShares() throws Exception {
        // Two records, 70 kg with body fat 22 and then 68.5 kg with 15. The report compares the
        // newest with the one before: 68.5 − 70 gives "体重-1.5kg" and 15 − 22 gives "体脂率-7.0%".
        addRecord(70, 22, BODY);
        addRecord(68.5, 15, BODY);
        PhysicalMeasureReportActivity report = openNewestReport();
        View v = report.getWindow().getDecorView();
        waitFor("record", () -> "68.5kg".equals(text(v, R.id.tv_weight_kg)));
        int[] at = new int[2];
        report.findViewById(R.id.tv_weight_kg).getLocationInWindow(at);
        // A y of zero or less would mean the report is drawn under the status bar; a y past the
        // decor height would place it outside the window.
        assertTrue("the report shows below the status bar, inside the window", at[1] > 0 && at[1] < v.getHeight());
        waitFor("comparison", () -> text(v, R.id.tv_weight_kg_diff).equals("体重-1.5kg"));
        assertEquals("体脂率-7.0%", text(v, R.id.tv_body_fat_percent_diff));
        assertTrue(text(v, R.id.tv_time_desc).startsWith("与最后一次(刚刚 "));
        // Body fat (15.0%) comes from the record, and the next seven values come from BODY with
        // their units: % for most, none for visceral fat, kcal for bmr and kg for bone mass. The
        // last value is the BMI as the report shows it.
        assertEquals("[15.0%, 16.0%, 65.0%, 12.0, 53.0%, 45.0%, 1480kcal, 2.6kg, 21.5]", List.of(text(v, R.id.tv_body_fat_percent),
                text(v, R.id.tv_subcutaneous_fat_percent), text(v, R.id.tv_muscle_percent), text(v, R.id.tv_visceral_fat),
                text(v, R.id.tv_moisture_percent), text(v, R.id.tv_protein_percent), text(v, R.id.tv_bmr),
                text(v, R.id.tv_bone_mass), text(v, R.id.tv_bmi)).toString());
        // These are the colours for this user's default profile. The female test gives a different
        // list for the same BODY values and body fat.
        assertEquals("[green, red, green, yellow, yellow, red]", dots(report));

        click(report.findViewById(R.id.btn_share));
        // The share button shows its window as a dialog, so the latest dialog is the one to check.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof GoodDetailShareWindow && share.isShowing());
    }

    @Test
    public void reportUsesFemaleRangesForAWoman() throws Exception {
        // Gender "0" is saved on the server before the record exists, so the report loads with it
        // already set.
        call("/user/updateUserInfo", "gender", "0");
        addRecord(68.5, 15, BODY);
        PhysicalMeasureReportActivity report = openNewestReport();
        View v = report.getWindow().getDecorView();
        waitFor("record", () -> "15.0%".equals(text(v, R.id.tv_body_fat_percent)));
        // With a single record there is nothing to compare against. The time text becomes the
        // last-report title, and the weight line shows the plain weight rather than a signed
        // change.
        waitFor("report", () -> "最后一次的测量报告".equals(text(v, R.id.tv_time_desc)));
        assertEquals("体重68.5kg", text(v, R.id.tv_weight_kg_diff));
        // Same body values as the male test, yet body fat turns yellow and subcutaneous fat,
        // moisture and the last dot turn green.
        assertEquals("[yellow, green, green, yellow, green, green]", dots(report));
    }

    /** Taps the answer with this text on the question shown. */
    static void answer(PhysicalTestActivity test, String content) {
        ListView answers = test.findViewById(R.id.question_listview);
        // Only answer rows currently attached to the list are searched, and the text must match
        // exactly. A miss fails with every visible text, which shows what the question actually
        // offered.
        for (int i = 0; i < answers.getChildCount(); i++) {
            View row = answers.getChildAt(i);
            if (content.equals(text(row, R.id.tv_select))) {
                click(row.findViewById(R.id.tv_select));
                return;
            }
        }
        throw new AssertionError("no answer " + content + " in " + visibleTexts(answers));
    }

    @Test
    public void constitutionTestIsAnsweredScoredAndReported() throws Exception {
        View tab = openTab().getView();
        click(tab.findViewById(R.id.btn_test));
        PhysicalTestActivity test = start(PhysicalTestActivity.class, nextStarted(main));
        View v = test.getWindow().getDecorView();
        // The first-test overlay covers the questions until its own button is pressed.
        assertTrue(shown(test, R.id.rl_first_test));
        click(test.findViewById(R.id.btn_test));
        assertFalse(shown(test, R.id.rl_first_test));
        waitFor("first question", () -> "1/6".equals(text(v, R.id.tv_question_percentage)));
        assertEquals("您精力充沛吗？(单选)", text(v, R.id.tv_question_content));
        // On question 1 there is nothing to go back to, so the previous-question button is hidden.
        assertFalse(shown(test, R.id.btn_last_questin));

        // Pressing next with no answer only shows a toast; the question counter stays at 1/6.
        click(test.findViewById(R.id.btn_next_and_commit));
        assertEquals("请选择您的答案！", ShadowToast.getTextOfLatestToast());
        assertEquals("1/6", text(v, R.id.tv_question_percentage));
        answer(test, "总是");
        click(test.findViewById(R.id.btn_next_and_commit));
        assertEquals("2/6", text(v, R.id.tv_question_percentage));
        click(test.findViewById(R.id.btn_last_questin));
        assertEquals("1/6", text(v, R.id.tv_question_percentage));
        // The loop presses next six times. Its empty first pick advances only because the "总是"
        // chosen before going back was kept. The fifth question takes two answers, and the sixth
        // press submits.
        for (String[] picks : new String[][]{{}, {"经常"}, {"经常"}, {"从不"}, {"手脚发凉", "容易出汗"}, {"一般"}}) {
            for (String pick : picks) answer(test, pick);
            click(test.findViewById(R.id.btn_next_and_commit));
        }
        assertEquals("提交", text(v, R.id.btn_next_and_commit));
        // After the last answer the button reads "提交" and the screen finishes once the score comes
        // back, so finishing is the signal to open the details.
        waitFor("scored", test::isFinishing);
        PhysicalTestDetailsActivity details = start(PhysicalTestDetailsActivity.class, nextStarted(test));
        View d = details.getWindow().getDecorView();
        waitFor("report", () -> "阳虚质".equals(text(d, R.id.tv_name)));
        assertEquals("偏颇体质", text(d, R.id.tv_habitus_type));
        assertEquals("您的主体质是阳虚质", text(d, R.id.tv_main));
        assertEquals("兼和气虚质", text(d, R.id.tv_sub));
        // The tab's test button is relabelled with the result type once the tab reloads.
        waitFor("tab refreshed", () -> "阳虚质".equals(text(tab, R.id.btn_test)));

        click(tab.findViewById(R.id.btn_test));
        // Once a result exists, the questionnaire opens without the first-test overlay.
        assertFalse(shown(start(PhysicalTestActivity.class, nextStarted(main)), R.id.rl_first_test));

        // questions that could not be loaded leave nothing to choose
        server.expireTokens();
        click(tab.findViewById(R.id.btn_test));
        PhysicalTestActivity unloaded = start(PhysicalTestActivity.class, nextStarted(main));
        waitFor("refused", () -> "登录过期,请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        click(unloaded.findViewById(R.id.btn_next_and_commit));
        assertEquals("请选择您的答案！", ShadowToast.getTextOfLatestToast());
    }

    static List<Float> values(LineChart chart) {
        // Only the first data set is read, which is the series of the selected tab.
        LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) out.add(set.getEntryForIndex(i).getY());
        return out;
    }

    @Test
    public void trendShowsTheLastSevenDaysPerTabAndReloadsForAPickedRange() throws Exception {
        addRecord(61, 21, "bmr", "1400");
        addRecord(62.5, 22, "bmr", "1450");
        View tab = openTab().getView();
        click(tab.findViewById(R.id.ll_trend));
        PhysicalTrendAndAnalysisActivity trends = start(PhysicalTrendAndAnalysisActivity.class, nextStarted(main));
        assertTrue(trends.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PhysicalAnalysisFragment));
        LineChart chart = trends.findViewById(R.id.line_chart);
        waitFor("tendency", () -> chart.getData() != null);
        // The default range runs from 7 × 86400000 ms, that is seven days, before now up to now,
        // each end formatted as month-day by PhyFormatUtils.
        long now = System.currentTimeMillis();
        assertEquals(PhyFormatUtils.timeFormatMd(now - 7 * 86400000L) + "-" + PhyFormatUtils.timeFormatMd(now),
                text(trends.getWindow().getDecorView(), R.id.tv_show_time));
        assertEquals("体重(kg)", chart.getData().getDataSetByIndex(0).getLabel());
        // Weights appear in the order the two records were added.
        assertEquals("[61.0, 62.5]", values(chart).toString());
        ((TabLayout) trends.findViewById(R.id.tab_layout)).getTabAt(3).select();
        assertEquals("基础代谢率(kcal)", chart.getData().getDataSetByIndex(0).getLabel());
        assertEquals("[1400.0, 1450.0]", values(chart).toString());

        click(trends.findViewById(R.id.btn_date_choose));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Pressing OK before choosing a range only toasts, and the picker stays open.
        click(picker.findViewById(R.id.btn_ok));
        assertEquals("请先选择时间区间", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        // The range runs from two months ago to five days after that, well before the records just
        // added, so the reload finds nothing.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -2);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 5);
        ((CalendarView) picker.findViewById(R.id.calendarView)).selectRange(from, to);
        click(picker.findViewById(R.id.btn_ok));
        assertFalse(picker.isShowing());
        assertEquals(PhyFormatUtils.timeFormatMd(from.getTimeInMillis()) + "-" + PhyFormatUtils.timeFormatMd(to.getTimeInMillis()),
                text(trends.getWindow().getDecorView(), R.id.tv_show_time));
        // Two tendency requests: the first load plus the reload for the picked range.
        waitFor("reloaded", () -> server.requests().stream().filter(r -> r.endsWith("getUserPhysiqueTendency")).count() == 2);
        // An empty answer clears the chart's data, and the chart falls back to its no-data text.
        waitFor("no data in that range", () -> chart.getData() == null);
        assertEquals("暂无数据", chart.getNoDataText());
    }
}
