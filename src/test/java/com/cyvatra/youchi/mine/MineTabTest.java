/*
 * Tests the Mine tab and the favourites and browse-history screens reached from it, against the
 * test server. openMine() stores a login in preferences, launches the app, opens the tab and
 * drains the start-up intents. It fills the activity and mine fields that every later helper
 * reads, so it must run after the test has added the user and before any tap. click() taps a view,
 * runs pending main-looper work and returns the intent it started, which describe() turns into a
 * sorted one-line text. shown(), pullUp() and twelveProducts() set up the paging cases, where
 * twelve records give a first page of ten and a second page of two.
 */
package com.cyvatra.youchi.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatra.youchi.AppTestBase;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.my.MyCollectionActivity;
import com.cyvatra.youchi.activity.my.StepsActivity;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.fragment.maintab.MineFragment;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.PullToRefreshView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends AppTestBase {

    /**
     * Every test registers this number with the server before openMine, because its login needs an
     * existing user.
     */
    private static final String PHONE = "13700000008";

    /**
     * Set by openMine, and read by mineFragment, click and the tests.
     */
    private MainActivity activity;
    private View mine;

    /** Signs the user in the way LoginActivity stores it, starts the app and opens the Mine tab. */
    private void openMine(String nickName, String userPic, String sex) {
        // The token comes from a real server login, so requests made by the tab are accepted.
        String token = server.login(PHONE, "pass1234");
        for (String[] pref : new String[][]{{"token", token}, {"name", PHONE}, {"nickName", nickName},
                {"userPic", userPic}, {"sex", sex}}) {
            PreferenceUtils.setString(RuntimeEnvironment.getApplication(), pref[0], pref[1]);
        }
        activity = launchApp().get();
        // Tapping ll5 switches to the Mine tab. The fragment is then polled until its view exists.
        activity.findViewById(R.id.ll5).performClick();
        waitFor("mine tab", () -> mineFragment() != null && mineFragment().getView() != null);
        mine = mineFragment().getView();
        // The intents are drained after the tab is open, so the first intent a test reads comes
        // from its own tap.
        while (nextStarted(activity) != null) {
            // drops the permission request made at start
        }
    }

    private MineFragment mineFragment() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String describe(Intent intent) {
        // Produces the same text as HomeTabTest.describe: the class name after its last dot, then
        // the extras in key order.
        StringBuilder out = new StringBuilder(intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                out.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return out.toString();
    }

    private Intent click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, so an intent started from a posted
        // task is already recorded when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(activity);
    }

    /** The row the list shows for this position, scrolled into view. */
    private static View shown(AbsListView list, int position) {
        list.setSelection(position);
        waitFor("row " + position, () -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
        // A list has children only for its visible rows, so the row is found by its offset from
        // the first visible one; with rows 8 to 11 on screen, position 11 is child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A finger's upward drag of 60dp at the bottom of the scrolled-down list. */
    private static void pullUp(PullToRefreshView refresh, AbsListView list) {
        shown(list, list.getCount() - 1);
        // The drag starts one pixel above the list's bottom edge and rises 60 dp converted to
        // pixels, which is 120 pixels at a density of 2.0.
        float y = list.getBottom() - 1, up = 60 * refresh.getResources().getDisplayMetrics().density;
        drag(refresh, 10, y, 10, y - up);
    }

    /** Twelve products (the catalogue's eight and four more), oldest first. */
    private List<String> twelveProducts() {
        List<String> ids = new ArrayList<>(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008"));
        for (int i = 1; i <= 4; i++) {
            // The added products are priced 10, 20, 30 and 40. Callers add records in list order,
            // so 1001 is added first and the last new product is added last.
            ids.add(server.addProduct("新品" + i, 10 * i));
        }
        return ids;
    }

    @Test
    public void mineTabShowsTheUserAndOpensEveryEntry() throws Exception {
        server.addUser(PHONE, "pass1234", "小雨");
        server.addFavourite(PHONE, "1001");
        server.addBrowseRecord(PHONE, "1002");
        server.addBrowseRecord(PHONE, "1003");
        String token = server.login(PHONE, "pass1234");
        // The address and the order are created through the API with the same token, so both
        // belong to this user. The order buys a quantity of 2 of one SKU and shows as awaiting
        // payment.
        String address = ((JSONObject) apiAs(token, "/user/userAddress/createAddress", "provinceId", "110000", "cityId", "110100",
                "areaId", "110101", "addressDetail", "长安街1号", "phone", PHONE, "consignee", "小雨")).getString("id");
        String orderNo = ((JSONObject) apiAs(token, "/order/submitOrderFromImmediatelyBuy", "skuId", "100201",
                "userAddressId", address, "qty", "2", "payType", "1", "tradeType", "APP")).getString("orderNo");
        // The server's picture differs from the stored one, so both pictures are expected to be
        // requested.
        server.setUserPic(PHONE, "avatar/xiaoyu-new.jpg");
        openMine("旧昵称", "avatar/xiaoyu.jpg", "女");
        // A favourite count of 1 means the user-info reply has arrived. After it, the server's
        // nickname replaces the stored one and the browse count shows 2.
        waitFor("user info", () -> text(mine, R.id.tv_collect).equals("1"));
        ListView orders = mine.findViewById(R.id.lv_simple_orders);
        waitFor("order list", () -> orders.getChildCount() == 1);
        assertEquals(Arrays.asList("订单号:" + orderNo, "待付款", "¥116.0"), visibleTexts(orders.getChildAt(0)));
        assertEquals("小雨", text(mine, R.id.tv_name));
        assertEquals("2", text(mine, R.id.tv_step));
        assertTrue(server.awaitRequest("/avatar/xiaoyu.jpg", 5000));
        assertTrue(server.awaitRequest("/avatar/xiaoyu-new.jpg", 5000));
        // The stored sex selects the female background drawable for the edit area.
        assertEquals(R.drawable.female, shadowOf(mine.findViewById(R.id.rl_edit).getBackground()).getCreatedFromResId());

        List<String> opened = new ArrayList<>();
        // Each tap must start an intent, because describe reads its component. The expected list
        // fixes one screen per entry, and the five order entries pass types 0 to 4 in order.
        for (int id : new int[]{R.id.img_right, R.id.rl_edit, R.id.ll_collect, R.id.ll_shouhoudd, R.id.ll_step,
                R.id.ll_all_orders, R.id.ll_daifukuan, R.id.ll_daifahuo, R.id.ll_daishou, R.id.ll_daipingjia,
                R.id.ll_address_manage, R.id.ll_feedback, R.id.ll_invite}) {
            opened.add(describe(click(mine, id)));
        }
        assertEquals(Arrays.asList("SettingActivity", "EditInfoActivity", "MyCollectionActivity", "RefundOrdersActivity",
                "StepsActivity", "NewOrdersActivity type=0", "NewOrdersActivity type=1", "NewOrdersActivity type=2",
                "NewOrdersActivity type=3", "NewOrdersActivity type=4", "AddressmanageActivity", "FeedBackActivity",
                "InviteActivity"), opened);
        // Clearing the cache starts no screen and only shows a toast.
        click(mine, R.id.ll_cleancache);
        assertEquals("已清理缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabRefreshesOnSessionEvents() {
        server.addUser(PHONE, "pass1234", "小雨");
        openMine("小雨", "", "女");
        // the layout already shows "0": wait for the reply, which puts the server's nickname over the stored name
        waitFor("user info", () -> text(mine, R.id.tv_name).equals("小雨"));
        assertEquals("0", text(mine, R.id.tv_collect));

        PreferenceUtils.setString(activity, "nickName", "小雨妈妈");
        PreferenceUtils.setString(activity, "sex", "男");
        // changeHead rereads the nickname and sex from preferences at once, so the name and
        // background are checked without waiting.
        Session.getinstance().changeHead();
        assertEquals("小雨妈妈", text(mine, R.id.tv_name));
        assertEquals(R.drawable.male, shadowOf(mine.findViewById(R.id.rl_edit).getBackground()).getCreatedFromResId());

        server.addFavourite(PHONE, "1002");
        // REFRESH_MY fetches the counts from the server again, so the new favourite shows only
        // after the reply.
        Session.getinstance().REFRESH_MY();
        waitFor("favourite count", () -> text(mine, R.id.tv_collect).equals("1"));

        PreferenceUtils.setString(activity, "nickName", "又登录了");
        // loginSuccess also updates the name from preferences synchronously.
        Session.getinstance().loginSuccess();
        assertEquals("又登录了", text(mine, R.id.tv_name));
    }

    @Test
    public void favouritesPageAndDeleteTheRowShownOnTheSecondPage() throws Exception {
        server.addUser(PHONE, "pass1234", "小雨");
        // With twelve favourites, the first page holds 10 and pulling up loads the remaining 2.
        for (String id : twelveProducts()) {
            server.addFavourite(PHONE, id);
        }
        openMine("小雨", "", "女");
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class,
                click(mine, R.id.ll_collect)).setup().get();
        ListView list = favourites.findViewById(R.id.lv_collect);
        waitFor("first page", () -> list.getAdapter().getCount() == 10);
        pullUp(favourites.findViewById(R.id.layout_refresh), list);
        waitFor("second page", () -> list.getAdapter().getCount() == 12);

        // The list shows the newest first, so row 10 is the second oldest (1002) and row 11 is the
        // oldest (1001).
        shown(list, 10).performClick();
        assertEquals("GoodDetailActivity commodityId=1002", describe(nextStarted(favourites)));
        View oldest = shown(list, 11);
        assertEquals("婴儿配方奶粉 1段", text(oldest, R.id.tv_name));
        oldest.findViewById(R.id.tv_delete).performClick();
        waitFor("deleted", () -> "删除收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting removes the favourite on the server, clears its flag in Constants.mCollections
        // and updates the count on the Mine tab.
        assertEquals(11, server.favouriteIds(PHONE).size());
        assertFalse(server.favouriteIds(PHONE).contains("1001"));
        assertFalse(Constants.mCollections.getBoolean("1001"));
        waitFor("mine count", () -> text(mine, R.id.tv_collect).equals("11"));
    }

    @Test
    public void noFavouritesShowTheNoDataView() {
        server.addUser(PHONE, "pass1234", "小雨");
        openMine("小雨", "", "女");
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class,
                click(mine, R.id.ll_collect)).setup().get();
        // With no favourites, the no-data view replaces the list.
        waitFor("no-data view", () -> favourites.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, favourites.findViewById(R.id.lv_collect).getVisibility());
    }

    @Test
    public void browseHistoryPagesOpensAProductAndDeletesTheTickedOnes() {
        server.addUser(PHONE, "pass1234", "小雨");
        for (String id : twelveProducts()) {
            server.addBrowseRecord(PHONE, id);
        }
        openMine("小雨", "", "女");
        StepsActivity steps = Robolectric.buildActivity(StepsActivity.class, click(mine, R.id.ll_step)).setup().get();
        GridView grid = steps.findViewById(R.id.lv_steps);
        waitFor("first page", () -> grid.getAdapter().getCount() == 10);
        // Paging here is triggered by calling onFooterRefresh directly instead of with a drag.
        steps.onFooterRefresh(null);
        waitFor("second page", () -> grid.getAdapter().getCount() == 12);
        // Row 11 of the newest-first grid is the oldest record, 1001.
        shown(grid, 11).performClick();
        assertEquals("GoodDetailActivity commodityId=1001", describe(nextStarted(steps)));

        // The delete icon switches the screen to selection mode, and the right-hand text changes
        // to its done label.
        steps.findViewById(R.id.img_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("完成", text(steps.getWindow().getDecorView(), R.id.tv_right));
        // Ticking rows 0 and 11 selects the newest and the oldest record, and confirming deletes
        // both on the server.
        shown(grid, 0).performClick();
        shown(grid, 11).performClick();
        steps.findViewById(R.id.tv_right).performClick();
        waitFor("deleted on the server", () -> server.browsedIds(PHONE).size() == 10);
        assertFalse(server.browsedIds(PHONE).contains("1001"));
        // The server's list is newest first, so with 1001 gone, the oldest record left (1002) is
        // the last of the ten.
        assertEquals("1002", server.browsedIds(PHONE).get(9));
        waitFor("reloaded", () -> grid.getAdapter().getCount() == 10);
        waitFor("mine count", () -> text(mine, R.id.tv_step).equals("10"));

        // a failed pull-down still ends its indicator
        server.expireTokens();
        PullToRefreshView refresh = steps.findViewById(R.id.layout_refresh);
        shown(grid, 0);
        pullDown(refresh, grid);
        waitFor("refused", () -> "登录过期,请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed load, the header's first child shows the idle pull-down label again.
        assertEquals("下拉刷新", ((TextView) refresh.getChildAt(0)).getText().toString());
    }
}
