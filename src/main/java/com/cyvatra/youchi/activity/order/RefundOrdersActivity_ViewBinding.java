/*
 * Binds RefundOrdersActivity's title bar, the orders ListView, the PullToRefreshView around it and
 * the ll_nodata FrameLayout, and routes back clicks to onViewClicked. unbind() nulls the fields
 * and detaches the listener.
 */
package com.cyvatra.youchi.activity.order;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.PullToRefreshView;

/**
 * Binds RefundOrdersActivity's views and its back click from the source view. unbind() reverses
 * this and may run only once.
 */
public class RefundOrdersActivity_ViewBinding<T extends RefundOrdersActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  /**
   * The fields set here stay non-null until unbind() runs.
   */
  public RefundOrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if tv_back is absent,
    // so construction fails rather than leaving tvBack null.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", ListView.class);
    // layoutRefresh must be the app's PullToRefreshView or a subclass of it, or castView throws.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", PullToRefreshView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one nulled this.target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.lvOrders = null;
    target.layoutRefresh = null;
    target.ll_nodata = null;

    // Without this the captured target stays reachable from the back view.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
