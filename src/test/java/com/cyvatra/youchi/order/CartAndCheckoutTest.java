/*
 * Drives the cart and checkout screens through Robolectric against the inherited test server. It
 * checks prices, selection counts and the server's cart after each tap. Each test signs in and
 * seeds the cart or address book through inherited helpers. It then opens the cart in
 * MainActivity's tab or in NewShoppingCartActivity and waits through cartTab until the list shows
 * the expected rows. checkoutFromCart leads into ConfirmOrder, where address choice and order
 * submission are checked against the server's order records. Server updates arrive asynchronously,
 * so each change is awaited with waitFor before any assertion on it.
 */
package com.cyvatra.youchi.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.my.AddressmanageActivity;
import com.cyvatra.youchi.activity.order.ConfirmOrder;
import com.cyvatra.youchi.activity.order.OrderDetailActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.activity.product.NewShoppingCartActivity;
import com.yinglan.swiperefresh.PullToRefreshSwipeListView;
import com.yinglan.swiperefresh.SwipeMenuListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CartAndCheckoutTest extends ShopFlow {

    /**
     * Returns the swipe list inside the pull-to-refresh view once it shows exactly the given
     * number of data rows; calling it again after a delete doubles as the wait for the list to
     * shrink.
     */
    private SwipeMenuListView cartTab(Activity screen, int rows) {
        SwipeMenuListView list = ((PullToRefreshSwipeListView) screen.findViewById(R.id.pull_to_refresh_list)).getRefreshableView();
        // Waits for an adapter, a row count that leaves out header views, and a built view for the
        // last row; without the last check, row(list, rows - 1) could still be null right after
        // the adapter changes.
        waitFor("cart rows", () -> list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() == rows && row(list, rows - 1) != null);
        return list;
    }

    @Test
    public void cartTabSelectsCountsDeletesAndChecksOut() throws Exception {
        signIn();
        addToCart("100101", 1);
        addToCart("100201", 2);
        MainActivity main = tab(R.id.ll4);
        SwipeMenuListView list = cartTab(main, 2);

        // Rows start unselected and the later addition is row 0, so this selects 100201 ×2:
        // ¥116.00 means ¥58 each, and the checkout label counts one row.
        click(row(list, 0).findViewById(R.id.img_select));
        assertEquals("¥116.00", text(main, R.id.tv_totle_prize));
        assertEquals("结算(1)", text(main, R.id.tv_jiesuan));
        // The select-all image sits beside the tv_selectall label in the same parent; selecting
        // all adds 100101 ×1, so ¥284 − ¥116 gives ¥168 for it.
        click(((View) main.findViewById(R.id.tv_selectall).getParent()).findViewById(R.id.img_select));
        assertEquals("¥284.00", text(main, R.id.tv_totle_prize));
        assertEquals("结算(2)", text(main, R.id.tv_jiesuan));

        click(row(list, 0).findViewById(R.id.img_add));
        // Each tap sends the new count to the server, so every step waits for the server before
        // the next tap.
        waitFor("count 3 on the server", () -> server.cart(PHONE).get("100201") == 3);
        // Two taps bring 100201 from 3 to 2 and then to 1, each awaited on the server.
        for (int n = 2; n >= 1; n--) {
            click(row(list, 0).findViewById(R.id.img_sub));
            int count = n;
            waitFor("count on the server", () -> server.cart(PHONE).get("100201") == count);
        }
        // A further tap at count 1 is refused: the count stays 1 and the total is ¥58 + ¥168 =
        // ¥226.
        click(row(list, 0).findViewById(R.id.img_sub));
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.tv_good_count)).getText().toString());
        assertEquals("¥226.00", text(main, R.id.tv_totle_prize));

        // Swipe-menu positions count data rows only, so position 1 is the second row, 100101; menu
        // item 0 is the delete action.
        list.performMenuItemClick(1, 0);
        waitFor("row deleted on the server", () -> !server.cart(PHONE).containsKey("100101"));
        assertEquals(1, (int) server.cart(PHONE).get("100201"));
        cartTab(main, 1);
        assertEquals("结算(1)", text(main, R.id.tv_jiesuan));

        // Item-click positions include one leading position before row 0, so position 1 is row 0,
        // and its product detail opens with commodity 1002.
        list.performItemClick(row(list, 0), 1, 0);
        assertEquals("1002", nextStarted(main).getExtras().getString("commodityId"));
        // Checkout passes the selected sku ids as a JSON array string; only 100201 remains.
        click(main.findViewById(R.id.tv_jiesuan));
        Intent next = nextStarted(main);
        assertEquals(ConfirmOrder.class.getName(), next.getComponent().getClassName());
        assertEquals("[\"100201\"]", next.getStringExtra("skuIdListJson"));
    }

    @Test
    public void cartRefusesCheckoutWithNothingSelectedAndSelectAllWhenEmpty() throws Exception {
        signIn();
        addToCart("100301", 1);
        MainActivity main = tab(R.id.ll4);
        SwipeMenuListView list = cartTab(main, 1);
        // The single row starts unselected, so checkout is refused with a toast instead of
        // starting a screen.
        click(main.findViewById(R.id.tv_jiesuan));
        waitToast("没有选中任何商品");
        list.performMenuItemClick(0, 0);
        waitFor("cart empty", () -> main.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertTrue(server.cart(PHONE).isEmpty());
        // Once the cart is empty, even select-all answers with a toast.
        click(main.findViewById(R.id.tv_selectall));
        waitToast("购物车是空的，请先去添加商品");
    }

    @Test
    public void cartScreenFromProductSelectsAllDeletesAndChecksOut() throws Exception {
        signIn();
        addToCart("100101", 1);
        addToCart("100201", 1);
        // Opens product 1001 directly and reaches the standalone cart screen through its cart
        // button rather than through the main tab.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("commodityId", "1001");
        GoodDetailActivity product = Robolectric.buildActivity(GoodDetailActivity.class, detail).setup().get();
        click(product.findViewById(R.id.ll_gotoShoppingCart));
        NewShoppingCartActivity cart = open(product, NewShoppingCartActivity.class);
        SwipeMenuListView list = cartTab(cart, 2);
        click(cart.findViewById(R.id.tv_selectall));
        assertEquals("¥226.00", text(cart, R.id.tv_totle_prize));
        // Row 1 is 100101 here, the earlier addition; raising it to 2 gives ¥336 = 2 × ¥168 once
        // 100201 is deleted below.
        click(row(list, 1).findViewById(R.id.img_add));
        waitFor("count 2 on the server", () -> server.cart(PHONE).get("100101") == 2);
        list.performMenuItemClick(0, 0);
        waitFor("row deleted on the server", () -> !server.cart(PHONE).containsKey("100201"));
        cartTab(cart, 1);
        assertEquals("¥336.00", text(cart, R.id.tv_totle_prize));
        click(cart.findViewById(R.id.tv_jiesuan));
        assertEquals("[\"100101\"]", nextStarted(cart).getStringExtra("skuIdListJson"));
    }

    /**
     * Needs a cart of exactly one row. It selects that row, checks out and waits until
     * ConfirmOrder has loaded a price from the server.
     */
    private ConfirmOrder checkoutFromCart() {
        MainActivity main = tab(R.id.ll4);
        SwipeMenuListView list = cartTab(main, 1);
        click(row(list, 0).findViewById(R.id.img_select));
        click(main.findViewById(R.id.tv_jiesuan));
        ConfirmOrder confirm = open(main, ConfirmOrder.class);
        waitFor("prepared order", () -> text(confirm, R.id.tv_totle_prize).startsWith("¥"));
        return confirm;
    }

    @Test
    public void checkoutTakesAnAddressFromTheListAndSubmitsTheOrder() throws Exception {
        signIn();
        addAddress("王芳");
        addAddress("李雷");
        addToCart("100201", 1);
        ConfirmOrder confirm = checkoutFromCart();
        // One 100201 at ¥58 plus ¥10.0 postage gives ¥68.0, and the first address added is the
        // receiver shown.
        assertEquals("¥68.0", text(confirm, R.id.tv_totle_prize));
        assertEquals("邮费:10.0", text(confirm, R.id.tv_shipping_method));
        assertEquals("王芳", text(confirm, R.id.tv_receive));

        click(confirm.findViewById(R.id.ll_address));
        AddressmanageActivity addresses = open(confirm, AddressmanageActivity.class);
        ListView rows = addresses.findViewById(R.id.lv_address);
        waitFor("addresses", () -> rows.getChildCount() == 2);
        // Tapping the second address finishes the list screen; back() is then needed to hand its
        // result to ConfirmOrder.
        click(rows.getChildAt(1));
        assertTrue(addresses.isFinishing());
        back(confirm, addresses);
        assertEquals("李雷", text(confirm, R.id.tv_receive));

        click(confirm.findViewById(R.id.tv_jiesuan));
        waitFor("order on the server", () -> server.orderIds(PHONE).size() == 1);
        String id = server.orderIds(PHONE).get(0);
        JSONObject order = (JSONObject) api("/order/getOrderDetailById", "orderId", id);
        assertEquals("李雷", order.getJSONObject("mainOrderInfo").getString("consignee"));
        // actuallyPaid is stored in cents: ¥68.0 is 6800.
        assertEquals(6800, order.getLong("actuallyPaid"));
        assertTrue(server.cart(PHONE).isEmpty());
        // Submitting clears the cart, finishes ConfirmOrder and opens the order detail. Its WeChat
        // payment attempt fails with a not-installed toast, leaving the order at status 0.
        waitFor("detail opens", () -> confirm.isFinishing());
        OrderDetailActivity detail = open(confirm, OrderDetailActivity.class);
        assertEquals(id, detail.getIntent().getStringExtra("id"));
        waitToast("微信未安装");
        assertEquals(0, server.orderStatus(id));
    }

    @Test
    public void checkoutWithoutAnAddressAsksForOne() throws Exception {
        signIn();
        addToCart("100101", 1);
        ConfirmOrder confirm = checkoutFromCart();
        // The order holds only 100101 at ¥168 and no postage is charged, unlike the single ¥58
        // item above.
        assertEquals("免邮", text(confirm, R.id.tv_shipping_method));
        click(confirm.findViewById(R.id.tv_jiesuan));
        waitToast("请选择收货地址");
        assertTrue(server.orderIds(PHONE).isEmpty());
    }
}
