/*
 * Binds the views of an order-list screen from an inflated layout into fields of the given
 * activity, and routes clicks on three of those views to its handler methods. The constructor
 * looks up each view by resource id. It keeps the clickable ones in private fields and attaches
 * debounced listeners that call straight into the target. unbind must run once, after the
 * constructor, and clears both the target's fields and those listeners.
 */
package com.cyvatra.youchi.activity.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.HorizontalListView;
import com.cyvatra.youchi.view.PullToRefreshView;

public class OrdersActivity_ViewBinding<T extends OrdersActivity> implements Unbinder {
    protected T target;

    /**
     * Only views that got a click listener are kept here, so unbind can detach those listeners
     * after the target's fields are nulled.
     */
    private View tvBackView;
    private View tvOrderGoodsView;
    private View tvOrderServiceView;

    public OrdersActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the layout lacks
        // this id, so a layout change fails at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        tvBackView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so the handler runs once per
        // burst rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.lvHorizon = Utils.findRequiredViewAsType(source, R.id.lv_horizon, "field 'lvHorizon'", HorizontalListView.class);
        target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", ListView.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order_goods, "field 'tvOrderGoods' and method 'onTvOrderGoodsClicked'");
        target.tvOrderGoods = Utils.castView(view, R.id.tv_order_goods, "field 'tvOrderGoods'", TextView.class);
        tvOrderGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvOrderGoodsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_service, "field 'tvOrderService' and method 'onTvOrderServiceClicked'");
        target.tvOrderService = Utils.castView(view, R.id.tv_order_service, "field 'tvOrderService'", TextView.class);
        tvOrderServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvOrderServiceClicked();
            }
        });
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", PullToRefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws, which makes unbinding a
        // strictly once-only step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.lvHorizon = null;
        target.lvOrders = null;
        target.ll_nodata = null;
        target.tvOrderGoods = null;
        target.tvOrderService = null;
        target.layoutRefresh = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvOrderGoodsView.setOnClickListener(null);
        tvOrderGoodsView = null;
        tvOrderServiceView.setOnClickListener(null);
        tvOrderServiceView = null;

        this.target = null;
    }
}
