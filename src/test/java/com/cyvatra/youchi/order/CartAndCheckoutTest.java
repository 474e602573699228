package com.cyvatra.youchi.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.order.ConfirmOrder;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.yinglan.swiperefresh.PullToRefreshSwipeListView;
import com.yinglan.swiperefresh.SwipeMenuListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CartAndCheckoutTest extends ShopFlow {

    static View row(ListView list, int position) {
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private SwipeMenuListView cartTab(Activity screen, int rows) {
        SwipeMenuListView list = ((PullToRefreshSwipeListView) screen.findViewById(R.id.pull_to_refresh_list)).getRefreshableView();
        waitFor("cart rows", () -> list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() == rows && row(list, rows - 1) != null);
        return list;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cartTabSelectsCountsDeletesAndChecksOut() throws Exception {
        signIn();
        addToCart("100101", 1);
        addToCart("100201", 2);
        MainActivity main = tab(R.id.ll4);
        SwipeMenuListView list = cartTab(main, 2);

        click(row(list, 0).findViewById(R.id.img_select));
        assertEquals("¥116.00", text(main, R.id.tv_totle_prize));
        assertEquals("结算(1)", text(main, R.id.tv_jiesuan));
        click(((View) main.findViewById(R.id.tv_selectall).getParent()).findViewById(R.id.img_select));
        assertEquals("¥284.00", text(main, R.id.tv_totle_prize));
        assertEquals("结算(2)", text(main, R.id.tv_jiesuan));

        click(row(list, 0).findViewById(R.id.img_add));
        waitFor("count 3 on the server", () -> server.cart(PHONE).get("100201") == 3);
        for (int i = 0; i < 3; i++) click(row(list, 0).findViewById(R.id.img_sub));
        waitFor("count 1 on the server", () -> server.cart(PHONE).get("100201") == 1);
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.tv_good_count)).getText().toString());
        assertEquals("¥226.00", text(main, R.id.tv_totle_prize));

        list.performMenuItemClick(1, 0);
        waitFor("row deleted on the server", () -> !server.cart(PHONE).containsKey("100101"));
        cartTab(main, 1);
        assertEquals("结算(1)", text(main, R.id.tv_jiesuan));

        list.performItemClick(row(list, 0), 1, 0);
        assertEquals("1002", nextStarted(main).getExtras().getString("commodityId"));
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
        click(main.findViewById(R.id.tv_jiesuan));
        waitToast("没有选中任何商品");
        list.performMenuItemClick(0, 0);
        waitFor("cart empty", () -> server.cart(PHONE).isEmpty());
        click(main.findViewById(R.id.tv_selectall));
        waitToast("购物车是空的，请先去添加商品");
        assertFalse(main.findViewById(R.id.ll_nodata).getVisibility() != View.VISIBLE);
    }
}
