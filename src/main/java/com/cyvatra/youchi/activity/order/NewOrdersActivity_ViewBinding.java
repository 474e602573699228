/*
 * Binds NewOrdersActivity's header (an ImageView back button and two TextViews for goods and
 * service orders), a ViewPager and a HorizontalListView, and sends each of the three clicks to its
 * own activity method. Each clickable view goes into both the activity's field and a private field
 * here, so unbind() can still reach the listener after the activity's field is nulled. Every
 * lookup throws IllegalStateException on a missing or mistyped id.
 */
package com.cyvatra.youchi.activity.order;

import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.HorizontalListView;

/**
 * Binds NewOrdersActivity's views and click handlers from the source view. unbind() reverses this
 * and may run only once.
 */
public class NewOrdersActivity_ViewBinding<T extends NewOrdersActivity> implements Unbinder {
  protected T target;

  /**
   * There is one of these per clickable view, and unbind() is the only place that reads them.
   */
  private View tvBackView;

  private View tvOrderGoodsView;

  private View tvOrderServiceView;

  public NewOrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The ids here are camel case (tvBack rather than tv_back), so a layout using the underscore
    // ids of the other order screens would fail this lookup.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    // tvBack is an ImageView here; castView throws if the view under this id has another type.
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Goods and service each get their own handler method, so the activity needs no id check to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.tvOrderGoods, "field 'tvOrderGoods' and method 'onTvOrderGoodsClicked'");
    target.tvOrderGoods = Utils.castView(view, R.id.tvOrderGoods, "field 'tvOrderGoods'", TextView.class);
    tvOrderGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOrderGoodsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderService, "field 'tvOrderService' and method 'onTvOrderServiceClicked'");
    target.tvOrderService = Utils.castView(view, R.id.tvOrderService, "field 'tvOrderService'", TextView.class);
    tvOrderServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOrderServiceClicked();
      }
    });
    // The pager and the horizontal list are only looked up; no listener is attached to them here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.lvHorizon = Utils.findRequiredViewAsType(source, R.id.lvHorizon, "field 'lvHorizon'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvOrderGoods = null;
    target.tvOrderService = null;
    target.mViewPager = null;
    target.lvHorizon = null;

    // Any of the three views left with a listener would keep the activity reachable through the
    // captured target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvOrderGoodsView.setOnClickListener(null);
    tvOrderGoodsView = null;
    tvOrderServiceView.setOnClickListener(null);
    tvOrderServiceView = null;

    this.target = null;
  }
}
