/*
 * Drives the physique tab and the guide and measure screens behind its measure button. Tests seed
 * records, questionnaire answers and height through the server, then open the tab and check header
 * texts, dialogs, the intents that clicks fire, and the view types of the timeline's rows. The
 * measuring tests first call phone(...) to set the simulated Bluetooth LE feature, adapter state
 * and location permission. They also mark the guide as seen, so the measure button opens the
 * measure screen directly. The scale reading comes from the system property named by
 * ICDeviceManager.READING_PROPERTY, which must be set before the measure screen starts.
 */
package com.cyvatra.youchi.physique;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.physical.PhysicalGuideActivity;
import com.cyvatra.youchi.activity.physical.PhysicalMeasureActivity;
import com.cyvatra.youchi.activity.product.SearchActivity;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.fragment.maintab.PhysiqueFragment;
import com.cyvatra.youchi.fragment.physical.PhysicalGuideFragment1;
import com.cyvatra.youchi.fragment.physical.PhysicalGuideFragment2;
import com.cyvatra.youchi.fragment.physical.PhysicalGuideFragment3;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import cn.icomon.icdevicemanager.ICDeviceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 3: the physique tab (header, timeline paging, pull to refresh, height, swipe delete), the guide and measuring. */
public class PhysiqueTabTest extends PhysiqueTestBase {

    /**
     * Types come from the adapter the app set and cover every item, not only rows laid out on
     * screen. That lets the whole timeline be compared as one list.
     */
    static List<Integer> rowTypes(SwipeMenuRecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getOriginAdapter().getItemCount(); i++) types.add(list.getOriginAdapter().getItemViewType(i));
        return types;
    }

    @Test
    public void tabShowsLatestRecordAndPagesTheTimeline() throws Exception {
        // Nine records, i = 1..9: weights 61–69 kg and body fat 21–29. The newest, 69.0 kg with
        // 29.0%, is what the header shows.
        for (int i = 1; i <= 9; i++) addRecord(60 + i, 20 + i);
        answerAll("11", "21", "31", "41", "54", "61");
        View v = openTab().getView();
        waitFor("header", () -> "69.0".equals(text(v, R.id.tv_weight_kg)));
        assertEquals("21.5", text(v, R.id.tv_bmi));
        assertEquals("29.0%", text(v, R.id.tv_body_fat_percent));
        assertEquals("刚刚", text(v, R.id.tv_time));
        assertEquals("平和质", text(v, R.id.btn_test));
        // Nine records exist, but the header chart holds seven entries.
        assertEquals(7, ((LineChart) v.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getEntryCount());

        SwipeMenuRecyclerView list = v.findViewById(R.id.rv_recyclerView);
        waitFor("first page", () -> list.getOriginAdapter() != null);
        // Judging by the empty tab ([3]) and a single record ([1]), type 1 is a month row. The
        // first page therefore has two other rows and six month rows, 8 − 2 = 6. After the second
        // page 11 − 2 = 9, which is every record.
        assertEquals("[4, 2, 1, 1, 1, 1, 1, 1]", rowTypes(list).toString());
        assertTrue(visibleTexts(list).contains("平和质"));
        // The top row has no swipe-menu buttons, so only month rows can be deleted.
        assertEquals(0, ((ViewGroup) list.getChildAt(0).findViewById(R.id.swipe_right)).getChildCount());
        // Each drag scrolls upward. The loop stops as soon as the item count leaves 8, or after
        // six tries, and then waits for exactly 11.
        for (int i = 0; i < 6 && list.getOriginAdapter().getItemCount() == 8; i++) drag(list, 100, 180, 100, 10);
        waitFor("second page", () -> list.getOriginAdapter().getItemCount() == 11);
        for (int i = 0; i < 3; i++) drag(list, 100, 180, 100, 10);
        // 61.0 kg, the oldest record, comes only with the second page and shows only after
        // scrolling further down.
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("61.0kg"));
    }

    @Test
    public void pullDownReloadsTheTab() throws Exception {
        PhysiqueFragment tab = openTab();
        View v = tab.getView();
        SwipeMenuRecyclerView list = v.findViewById(R.id.rv_recyclerView);
        waitFor("reminder row", () -> list.getOriginAdapter() != null);
        // An empty tab holds a single reminder row, type 3, and the header weight shows "--".
        assertEquals("[3]", rowTypes(list).toString());
        assertEquals("--", text(v, R.id.tv_weight_kg));

        addRecord(58.2, 24);
        SwipeRefreshLayout pull = v.findViewById(R.id.refresh_layout);
        // The drag starts 5 px inside the list's top and pulls down 1000 px, enough to start the
        // refresh spinner.
        drag(pull, 100, list.getTop() + 5, 100, list.getTop() + 1000);
        assertTrue(pull.isRefreshing());
        // The layout calls its listener when its spinner animation ends, which Robolectric does not run.
        tab.onRefresh();
        waitFor("refreshed header", () -> "58.2".equals(text(v, R.id.tv_weight_kg)));
        waitFor("month row", () -> visibleTexts(list).contains("58.2kg"));
        // Once a record exists the reminder row is gone, leaving one month row.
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
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
        // An empty input and the out-of-range values 29 and 301 are each refused with their own
        // toast. The dialog stays open, so the same input is reused.
        for (String typed : new String[]{"", "29", "301"}) {
            input.setText(typed);
            dialog.findViewById(R.id.btn_confirm_pop_yes).performClick();
            // Idling the main looper lets the posted toast appear before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(typed.isEmpty() ? "请输入身高信息" : "请输入正确的身高信息（30-300cm）", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        input.setText("172");
        dialog.findViewById(R.id.btn_confirm_pop_yes).performClick();
        // A valid height closes the dialog at once. The label and the server value follow once the
        // save completes.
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
        // Dragging from 10 px inside the right edge to x = 10 at mid-height opens the row's right
        // swipe menu.
        drag(list, row.getWidth() - 10, row.getHeight() / 2f, 10, row.getHeight() / 2f);
        SwipeMenuView menu = row.findViewById(R.id.swipe_right);
        assertEquals(1, menu.getChildCount());
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("确认删除？"));
        confirm.findViewById(R.id.btn_confirm_pop_yes).performClick();
        // After deletion the only record is gone, so the list falls back to the reminder row. The
        // server timeline no longer contains the weight.
        waitFor("reminder only", () -> rowTypes(list).toString().equals("[3]"));
        assertFalse(call("/commodity/health/timeLine/getHealthTimeLineBody").contains("70.5"));
    }

    static View page(PhysicalGuideActivity guide, Class<?> kind) {
        // Guide pages are found by fragment class, not by pager position, because the test needs
        // each page's own buttons.
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    @Test
    public void guideIsShownOnceAndItsPagesLeadToMeasuring() throws Exception {
        View tab = openTab().getView();
        click(tab.findViewById(R.id.btn_measure));
        PhysicalGuideActivity guide = start(PhysicalGuideActivity.class, nextStarted(main));
        // Opening the guide stores the first-enter flag as true, and that flag makes a second tap
        // skip the guide.
        assertTrue(PreferenceUtils.getBoolean(guide, Constants.IS_FIRST_ENTER_PHYSICAL_KEY));
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        click(page(guide, PhysicalGuideFragment1.class).findViewById(R.id.btn_add_device));
        assertEquals(1, pager.getCurrentItem());
        click(page(guide, PhysicalGuideFragment2.class).findViewById(R.id.btn_next));
        assertEquals(2, pager.getCurrentItem());
        click(page(guide, PhysicalGuideFragment3.class).findViewById(R.id.btn_start_measure));
        assertEquals(PhysicalMeasureActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        // Each guide exit that moves on to another screen also finishes the guide.
        assertTrue(guide.isFinishing());

        click(tab.findViewById(R.id.btn_measure));
        // The second tap on the measure button goes straight to measuring.
        assertEquals(PhysicalMeasureActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void guideSearchesForTheScaleOrSkipsToMeasuring() throws Exception {
        click(openTab().getView().findViewById(R.id.btn_measure));
        Intent toGuide = nextStarted(main);
        PhysicalGuideActivity guide = start(PhysicalGuideActivity.class, toGuide);
        click(page(guide, PhysicalGuideFragment1.class).findViewById(R.id.btn_go_shopping));
        Intent search = nextStarted(guide);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The go-shopping button searches for the keyword "体脂称" and closes the guide.
        assertEquals("体脂称", search.getExtras().getString("keyword"));
        assertTrue(guide.isFinishing());

        // A new guide is built from the same intent, so the skip path starts from the first page
        // again.
        guide = start(PhysicalGuideActivity.class, toGuide);
        click(page(guide, PhysicalGuideFragment1.class).findViewById(R.id.btn_add_device));
        click(page(guide, PhysicalGuideFragment2.class).findViewById(R.id.btn_jump_over));
        assertEquals(PhysicalMeasureActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** The phone's Bluetooth: LE supported or not, switched on or off; location permission granted. */
    static void phone(boolean ble, boolean bluetoothOn, boolean permitted) {
        Application app = RuntimeEnvironment.getApplication();
        // LE support is a package-manager feature, and the adapter state is set on the default
        // adapter's shadow.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, ble);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        // Denying is explicit, so a grant left over from an earlier call cannot carry into this
        // test.
        if (permitted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        else shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Opens the measure screen from the tab's measure button, the guide already seen. */
    PhysicalMeasureActivity openMeasure() {
        View tab = openTab().getView();
        // The flag is set before the click, so the tab starts the measure screen rather than the
        // guide.
        PreferenceUtils.setBoolean(main, Constants.IS_FIRST_ENTER_PHYSICAL_KEY, true);
        click(tab.findViewById(R.id.btn_measure));
        return start(PhysicalMeasureActivity.class, nextStarted(main));
    }

    @Test
    public void scaleReadingIsShownUploadedAndRefreshesTheTab() throws Exception {
        // The reading is set before the screen starts. Height 170 is saved first, so the
        // missing-height dialog seen in another test does not appear.
        System.setProperty(ICDeviceManager.READING_PROPERTY, "weight_kg=63.4,bodyFatPercent=18.2,bmi=21.9,musclePercent=62.5,bmr=1490");
        call("/commodity/physique/updateUserBasicPhysiqueInfo", "height", "170");
        phone(true, true, true);
        PhysicalMeasureActivity measure = openMeasure();
        waitFor("reading", () -> "63.4".equals(text(measure.getWindow().getDecorView(), R.id.tv_measure_result)));
        assertTrue(shown(measure, R.id.tv_measure_result));
        // The screen finishes after uploading the reading, and that is when the server record can
        // be checked.
        waitFor("upload", measure::isFinishing);
        String record = call("/commodity/physique/getUserPhysiqueRecord");
        assertTrue(record, record.contains("\"weightKg\":63.4") && record.contains("\"bodyFatPercent\":18.2") && record.contains("\"bmr\":1490"));
        View tab = tab().getView();
        // The tab reloads and shows the new reading in its header.
        waitFor("tab refreshed", () -> "63.4".equals(text(tab, R.id.tv_weight_kg)));
        assertEquals("18.2%", text(tab, R.id.tv_body_fat_percent));
    }

    @Test
    public void measureWithoutBleSupportCloses() {
        phone(false, true, true);
        PhysicalMeasureActivity measure = openMeasure();
        // Without LE support the screen toasts and finishes at once.
        assertEquals("该设备不支持ble", ShadowToast.getTextOfLatestToast());
        assertTrue(measure.isFinishing());
    }

    @Test
    public void missingHeightIsAskedForThenARefusedPermissionKeepsTheMainPanel() throws Exception {
        phone(true, true, false);
        PhysicalMeasureActivity measure = openMeasure();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("请输入身高信息（cm）"));
        EditText input = dialog.findViewById(R.id.tv_confirm_pop_message);
        // 400 is outside the 30–300 cm range, so the dialog stays open with the range toast.
        input.setText("400");
        click(dialog.findViewById(R.id.btn_confirm_pop_yes));
        assertEquals("请输入正确的身高信息（30-300cm）", ShadowToast.getTextOfLatestToast());
        input.setText("175");
        click(dialog.findViewById(R.id.btn_confirm_pop_yes));
        assertFalse(dialog.isShowing());
        // The location permission is requested only after a valid height has been saved.
        waitFor("permission asked", () -> shadowOf(measure).getLastRequestedPermission() != null);
        assertTrue(call("/commodity/physique/getUserBasicPhysiqueInfo").contains("\"height\":175"));
        ShadowActivity.PermissionsRequest asked = shadowOf(measure).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        // Robolectric records the request but does not answer it, so the test delivers a denial
        // through the activity's callback.
        measure.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(measure, R.id.ll_main));
        // After the denial only the main panel shows; the scan panel and the result stay hidden.
        assertFalse(shown(measure, R.id.ll_scan_add_measure) || shown(measure, R.id.tv_measure_result));
    }

    @Test
    public void bluetoothOffShowsItsDialogAndTheFailPanel() throws Exception {
        call("/commodity/physique/updateUserBasicPhysiqueInfo", "height", "170");
        phone(true, false, true);
        PhysicalMeasureActivity measure = openMeasure();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With Bluetooth off, the screen shows the fail panel together with a dialog asking to
        // turn on Bluetooth and location.
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("请打开蓝牙和定位功能"));
        assertTrue(shown(measure, R.id.ll_conn_fail));
        click(dialog.findViewById(R.id.btn_confirm_pop_no));
        // The dialog's "no" button leads to the Bluetooth settings screen.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextStarted(measure).getAction());
        // No reading was taken, so nothing was uploaded.
        assertFalse(server.requests().toString().contains("uploadUserPhysiqueRecord"));
    }
}
