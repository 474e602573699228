/*
 * Exercises the order list, order detail, express tracking and comment screens reached from the
 * Mine tab, plus the older OrdersActivity list. Tests seed orders in given states through
 * inherited helpers and the server's marker methods. They then open NewOrdersActivity for a status
 * type and read that type's OrderFragment page. The helpers chain the usual path: orders opens the
 * list for an entry, detail taps a row and waits for its status, confirmDialog checks and accepts
 * the latest dialog, and track opens express tracking. Server status codes are asserted next to
 * their shown labels: 0 unpaid, 40 cancelled and 90 completed.
 */
package com.cyvatra.youchi.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.order.AddCommentActivity;
import com.cyvatra.youchi.activity.order.ExpressTrackActivity;
import com.cyvatra.youchi.activity.order.NewOrdersActivity;
import com.cyvatra.youchi.activity.order.OrderDetailActivity;
import com.cyvatra.youchi.activity.order.OrdersActivity;
import com.cyvatra.youchi.activity.monthwoman.MWOrderDetailActivity;
import com.cyvatra.youchi.activity.product.AllCommentsActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.fragment.OrderFragment;
import com.cyvatra.youchi.view.PullToRefreshView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static java.nio.file.Files.readAllBytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends ShopFlow {

    /**
     * Taps a Mine-tab entry and returns the NewOrdersActivity it started; the entry decides the
     * type extra checked below.
     */
    private NewOrdersActivity orders(MainActivity main, int entry) {
        click(main.findViewById(entry));
        return open(main, NewOrdersActivity.class);
    }

    /**
     * The detail screen fills tv_status only after its server request answers, so an empty status
     * means it has not loaded yet.
     */
    private static OrderDetailActivity detail(NewOrdersActivity screen, ListView rows, int position) {
        click(row(rows, position).findViewById(R.id.ll_frame));
        OrderDetailActivity detail = open(screen, OrderDetailActivity.class);
        waitFor("order detail", () -> !text(detail, R.id.tv_status).isEmpty());
        return detail;
    }

    /**
     * Checks the message of the most recent dialog before accepting it, so a wrong dialog fails
     * here rather than at a later wait.
     */
    private static void confirmDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /**
     * Opens express tracking from the detail's express button.
     */
    private static ExpressTrackActivity track(OrderDetailActivity detail) {
        click(detail.findViewById(R.id.tv_express));
        return open(detail, ExpressTrackActivity.class);
    }

    @Test
    public void mineEntriesOpenTheOrdersOfEachStatus() {
        signIn();
        order("100101", 1);
        String paid = order("100201", 1);
        server.markOrderPaid(paid);
        shippedOrder("100301", 1);
        String done = receivedOrder("100501", 1);
        MainActivity main = tab(R.id.ll5);
        // Entries map by index to type extras 0 to 4: all, to pay, to ship, to receive and to
        // comment. The all page lists the four seeded orders, and every other page lists one.
        int[] entries = {R.id.ll_all_orders, R.id.ll_daifukuan, R.id.ll_daifahuo, R.id.ll_daishou, R.id.ll_daipingjia};
        String[] shown = {"已完成", "待付款", "待发货", "已发货", "已完成"};
        for (int type = 0; type < 5; type++) {
            NewOrdersActivity screen = orders(main, entries[type]);
            assertEquals(type, screen.getIntent().getIntExtra("type", -1));
            ListView rows = rows(ordersPage(screen, type));
            assertEquals(type == 0 ? 4 : 1, rows.getCount());
            // The last order seeded, the completed one, tops the all page, and it also fills the
            // to-comment page.
            assertTrue(visibleTexts(row(rows, 0)).contains(shown[type]));
        }
        // a recreated screen (rotation) still shows each status on its own page
        ActivityController<NewOrdersActivity> again = Robolectric.buildActivity(NewOrdersActivity.class,
                new Intent(main, NewOrdersActivity.class).putExtra("type", 1)).setup();
        again.recreate();
        assertTrue(visibleTexts(row(rows(ordersPage(again.get(), 1)), 0)).contains("待付款"));
        NewOrdersActivity all = orders(main, R.id.ll_all_orders);
        // Row 0 of the all page is the last order seeded, the received one.
        OrderDetailActivity detail = detail(all, rows(ordersPage(all, 0)), 0);
        assertEquals(done, detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void ordersPageByTenReloadAfterACancelAndPayStaysUnpaid() {
        signIn();
        // Eleven unpaid orders are one more than a page.
        for (int i = 0; i < 11; i++) order("100201", 1);
        NewOrdersActivity screen = orders(tab(R.id.ll5), R.id.ll_daifukuan);
        OrderFragment page = ordersPage(screen, 1);
        ListView rows = rows(page);
        // Pages hold ten orders; the footer refresh asks for the next page and appends the
        // eleventh.
        assertEquals(10, rows.getCount());
        page.onFooterRefresh((PullToRefreshView) page.getView().findViewById(R.id.layout_refresh));
        waitFor("second page", () -> rows.getCount() == 11);

        OrderDetailActivity detail = detail(screen, rows, 0);
        assertEquals("待付款", text(detail, R.id.tv_status));
        click(detail.findViewById(R.id.tv_cancel));
        confirmDialog("是否取消订单");
        waitToast("已取消");
        // Cancelling sets server status 40 and hides the detail's action buttons. It also makes
        // the list reload its first page, which drops to the ten remaining unpaid orders.
        assertEquals(40, server.orderStatus(detail.getIntent().getStringExtra("id")));
        waitFor("status shown", () -> text(detail, R.id.tv_status).equals("已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_buttons).getVisibility());
        waitFor("list reloaded", () -> rows.getCount() == 10);

        OrderDetailActivity unpaid = detail(screen, rows, 0);
        // The payment attempt ends without paying: the detail finishes and starts
        // NewOrdersActivity, while the server keeps the order at status 0.
        click(unpaid.findViewById(R.id.tv_pay));
        waitFor("payment answered", unpaid::isFinishing);
        assertEquals(NewOrdersActivity.class.getName(), nextStarted(unpaid).getComponent().getClassName());
        assertEquals(0, server.orderStatus(unpaid.getIntent().getStringExtra("id")));
    }

    @Test
    public void orderDetailShowsTheOrderTracksItAndConfirmsReceipt() {
        signIn();
        // Two of 100201 at ¥58 give ¥116.0 with no transport fee, whereas a single one was charged
        // ¥10.0 postage at checkout.
        String id = shippedOrder("100201", 2);
        NewOrdersActivity screen = orders(tab(R.id.ll5), R.id.ll_daishou);
        OrderDetailActivity detail = detail(screen, rows(ordersPage(screen, 3)), 0);
        assertEquals("已发货", text(detail, R.id.tv_status));
        // The state image is compared by the drawable resource it was created from.
        assertEquals(R.drawable.wait_arrive_2, shadowOf(((ImageView) detail.findViewById(R.id.img_state)).getDrawable()).getCreatedFromResId());
        assertEquals("¥116.0", text(detail, R.id.tv_account_balance));
        assertEquals("¥0.0", text(detail, R.id.tv_trans_fee));
        assertEquals("¥116.0", text(detail, R.id.tv_sum));
        assertEquals("王芳", text(detail, R.id.tv_receive));
        assertTrue(visibleTexts(detail.findViewById(R.id.lv_goods)).contains("有机婴儿米粉"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_pay).getVisibility());

        ExpressTrackActivity track = track(detail);
        ListView trace = track.findViewById(R.id.trace_rv);
        // The shipped order's express trace has three entries, and the no-data view stays hidden.
        waitFor("track", () -> trace.getCount() == 3);
        assertEquals(View.GONE, track.findViewById(R.id.ll_nodata).getVisibility());
        assertTrue(text(track, R.id.express_number_tv).startsWith("单号:"));

        click(detail.findViewById(R.id.tv_contact));
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The contact button only prepares a dial intent with the service number; no call is
        // placed.
        assertEquals("tel:4000000000", dial.getDataString());

        click(detail.findViewById(R.id.tv_confirm));
        confirmDialog("是否确认收货");
        waitToast("操作成功");
        // Confirming receipt moves the order to status 90, and the detail relabels it as
        // completed.
        assertEquals(90, server.orderStatus(id));
        waitFor("status shown", () -> text(detail, R.id.tv_status).equals("已完成"));
    }

    @Test
    public void expressTrackOfAnOrderShippedWithoutExpressYetShowsTheNoDataView() {
        signIn();
        String id = order("100201", 1);
        server.markOrderPaid(id);
        // Shipping with false leaves the order without express data, which the tracking screen
        // shows as its no-data view with the trace list hidden.
        server.shipOrder(id, false);
        NewOrdersActivity screen = orders(tab(R.id.ll5), R.id.ll_daishou);
        ExpressTrackActivity track = track(detail(screen, rows(ordersPage(screen, 3)), 0));
        waitFor("no-data view", () -> track.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, track.findViewById(R.id.trace_rv).getVisibility());
    }

    @Test
    public void commentWithStarsTextAndAPictureShowsInTheProductsComments() throws Exception {
        signIn();
        receivedOrder("100201", 1);
        NewOrdersActivity screen = orders(tab(R.id.ll5), R.id.ll_daipingjia);
        click(row(rows(ordersPage(screen, 4)), 0).findViewById(R.id.tv_comment));
        AddCommentActivity comment = open(screen, AddCommentActivity.class);
        ListView goods = comment.findViewById(R.id.lv_goods);
        waitFor("goods", () -> goods.getChildCount() == 1);
        View row = goods.getChildAt(0);
        View stars = row.findViewById(R.id.rb);
        // A tap on the rating bar at x 240 is stored as score 4, as asserted on the server below.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 10, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 240, 10, 0));
        ((EditText) row.findViewById(R.id.et_comment)).setText("宝宝很爱吃");
        click(row.findViewById(R.id.img_comment1));
        // pickPhoto answers the picker started by the tap with the named test photo; the delete
        // icon appears only after the upload succeeds.
        pickPhoto(comment, "rice");
        waitFor("picture uploaded", () -> goods.getChildAt(0).findViewById(R.id.img_comment1_delete).getVisibility() == View.VISIBLE);
        // a second picture, then the first deleted: the second's upload is the one sent
        click(goods.getChildAt(0).findViewById(R.id.img_comment2));
        pickPhoto(comment, "box");
        waitFor("second uploaded", () -> goods.getChildAt(0).findViewById(R.id.img_comment2_delete).getVisibility() == View.VISIBLE);
        click(goods.getChildAt(0).findViewById(R.id.img_comment1_delete));
        click(comment.findViewById(R.id.tv_commit));
        waitToast("已评论");
        assertTrue(comment.isFinishing());

        JSONObject stored = ((JSONObject) api("/commodity/comment/getCommentByCommodity", "commodityId", "1002")).optJSONArray("content").optJSONObject(0);
        assertEquals(4, stored.optInt("score"));
        String key = stored.optJSONArray("images").optJSONObject(0).optString("imageUrl");
        // The stored file matches the box photo byte for byte, so the deleted first picture was
        // not sent.
        assertArrayEquals(readAllBytes(new java.io.File(photo("box")).toPath()), server.storedFile(key));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("commodityId", "1002");
        GoodDetailActivity product = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        // The product screen must finish loading before its all-comments row is tapped.
        waitFor("product", () -> text(product, R.id.tv_prize).startsWith("¥"));
        click(product.findViewById(R.id.rl_allComments));
        AllCommentsActivity all = open(product, AllCommentsActivity.class);
        ListView list = all.findViewById(R.id.lv_comments);
        waitFor("comments", () -> list.getChildCount() > 0);
        assertTrue(visibleTexts(list).contains("宝宝很爱吃"));
    }

    @Test
    public void oldOrderListStartedDirectlyFiltersPagesActsAndListsNannyOrders() {
        signIn();
        for (int i = 0; i < 11; i++) order("100201", 1);
        shippedOrder("100101", 1);
        // Places a nanny order straight through the API; its sitterOrderId is the id the nanny
        // detail receives later.
        JSONObject nanny = (JSONObject) api("/order/sitter/submitOrder", "sitterId", "501", "duration", "1", "startDate", "2099-01-01",
                "employer", "王芳", "employerPhone", PHONE, "employerAddress", "长安街1号", "provinceId", "110000", "cityId", "110100", "areaId", "110101");
        OrdersActivity screen = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.lv_orders);
        // Started without extras, the old list shows all orders: ten on the first page, then
        // twelve after the footer refresh, eleven unpaid plus one shipped.
        waitFor("orders", () -> rows.getCount() == 10);
        screen.onFooterRefresh((PullToRefreshView) screen.findViewById(R.id.layout_refresh));
        waitFor("second page", () -> rows.getCount() == 12);

        // Filter index 3 lists orders to receive, which holds only the shipped one; confirming it
        // empties the filter.
        pick(screen.findViewById(R.id.lv_horizon), 3);
        waitFor("to receive", () -> rows.getCount() == 1 && rows.getChildCount() == 1);
        click(rows.getChildAt(0).findViewById(R.id.tv_confirm));
        confirmDialog("是否确认收货");
        waitToast("操作成功");
        waitFor("nothing left to receive", () -> screen.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);

        // Filter index 1 lists the eleven unpaid orders, paged to ten.
        pick(screen.findViewById(R.id.lv_horizon), 1);
        waitFor("to pay", () -> rows.getCount() == 10 && rows.getChildCount() > 0);
        ListAdapter before = rows.getAdapter();
        click(rows.getChildAt(0).findViewById(R.id.tv_cancel));
        confirmDialog("是否取消订单");
        waitToast("已取消");
        // The cancelled row is the order at index 1 of the server's id list, now at status 40.
        assertEquals(40, server.orderStatus(server.orderIds(PHONE).get(1)));
        // The reload installs a new adapter, which lets the wait tell the reloaded rows from the
        // old ones.
        waitFor("to pay reloaded", () -> rows.getAdapter() != before && rows.getChildCount() > 0);
        click(rows.getChildAt(0).findViewById(R.id.ll_frame));
        assertEquals(OrderDetailActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        // The service tab switches the same list to nanny orders, whose rows open
        // MWOrderDetailActivity instead of OrderDetailActivity.
        click(screen.findViewById(R.id.tv_order_service));
        waitFor("nanny orders", () -> rows.getCount() == 1 && rows.getChildCount() == 1);
        click(rows.getChildAt(0).findViewById(R.id.ll_frame));
        Intent next = nextStarted(screen);
        assertEquals(MWOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(nanny.optString("sitterOrderId"), next.getStringExtra("id"));
    }
}
