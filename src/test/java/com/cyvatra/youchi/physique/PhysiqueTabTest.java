package com.cyvatra.youchi.physique;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.fragment.maintab.PhysiqueFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the physique tab (header, timeline paging, pull to refresh, height, swipe delete). */
public class PhysiqueTabTest extends PhysiqueTestBase {

    static List<Integer> rowTypes(SwipeMenuRecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getOriginAdapter().getItemCount(); i++) types.add(list.getOriginAdapter().getItemViewType(i));
        return types;
    }

    @Test
    public void tabShowsLatestRecordAndPagesTheTimeline() throws Exception {
        for (int i = 1; i <= 9; i++) addRecord(60 + i, 20 + i);
        answerAll("11", "21", "31", "41", "54", "61");
        View v = openTab().getView();
        waitFor("header", () -> "69.0".equals(text(v, R.id.tv_weight_kg)));
        assertEquals("21.5", text(v, R.id.tv_bmi));
        assertEquals("29.0%", text(v, R.id.tv_body_fat_percent));
        assertEquals("刚刚", text(v, R.id.tv_time));
        assertEquals("平和质", text(v, R.id.btn_test));
        assertEquals(7, ((LineChart) v.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getEntryCount());

        SwipeMenuRecyclerView list = v.findViewById(R.id.rv_recyclerView);
        waitFor("first page", () -> list.getOriginAdapter() != null);
        assertEquals("[4, 2, 1, 1, 1, 1, 1, 1]", rowTypes(list).toString());
        assertTrue(visibleTexts(list).contains("平和质"));
        for (int i = 0; i < 6 && list.getOriginAdapter().getItemCount() == 8; i++) drag(list, 100, 180, 100, 10);
        waitFor("second page", () -> list.getOriginAdapter().getItemCount() == 11);
        for (int i = 0; i < 3; i++) drag(list, 100, 180, 100, 10);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("61.0kg"));
    }

    @Test
    public void pullDownReloadsTheTab() throws Exception {
        PhysiqueFragment tab = openTab();
        View v = tab.getView();
        SwipeMenuRecyclerView list = v.findViewById(R.id.rv_recyclerView);
        waitFor("reminder row", () -> list.getOriginAdapter() != null);
        assertEquals("[3]", rowTypes(list).toString());
        assertEquals("--", text(v, R.id.tv_weight_kg));

        addRecord(58.2, 24);
        SwipeRefreshLayout pull = v.findViewById(R.id.refresh_layout);
        drag(pull, 100, list.getTop() + 5, 100, list.getTop() + 1000);
        assertTrue(pull.isRefreshing());
        // The layout calls its listener when its spinner animation ends, which Robolectric does not run.
        tab.onRefresh();
        waitFor("refreshed header", () -> "58.2".equals(text(v, R.id.tv_weight_kg)));
        waitFor("month row", () -> visibleTexts(list).contains("58.2kg"));
        assertEquals("[1]", rowTypes(list).toString());
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void heightIsCheckedInTheDialogThenSavedOnTheServer() throws Exception {
        View v = openTab().getView();
        assertEquals("暂无身高", text(v, R.id.tv_height));
        v.findViewById(R.id.tv_height).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.tv_confirm_pop_message);
        for (String typed : new String[]{"", "29", "301"}) {
            input.setText(typed);
            dialog.findViewById(R.id.btn_confirm_pop_yes).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(typed.isEmpty() ? "请输入身高信息" : "请输入正确的身高信息（30-300cm）", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        input.setText("172");
        dialog.findViewById(R.id.btn_confirm_pop_yes).performClick();
        assertFalse(dialog.isShowing());
        waitFor("height label", () -> "172cm".equals(text(v, R.id.tv_height)));
        assertTrue(call("/commodity/physique/getUserBasicPhysiqueInfo").contains("\"height\":172"));
    }

    @Test
    public void monthRowIsDeletedFromItsSwipeMenuAfterConfirming() throws Exception {
        addRecord(70.5, 25);
        PhysiqueFragment tab = openTab();
        SwipeMenuRecyclerView list = tab.getView().findViewById(R.id.rv_recyclerView);
        waitFor("month row", () -> visibleTexts(list).contains("70.5kg"));
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        drag(list, row.getWidth() - 10, row.getHeight() / 2f, 10, row.getHeight() / 2f);
        SwipeMenuView menu = row.findViewById(R.id.swipe_right);
        assertEquals(1, menu.getChildCount());
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("确认删除？"));
        confirm.findViewById(R.id.btn_confirm_pop_yes).performClick();
        waitFor("reminder only", () -> rowTypes(list).toString().equals("[3]"));
        assertFalse(call("/commodity/health/timeLine/getHealthTimeLineBody").contains("70.5"));
    }
}
