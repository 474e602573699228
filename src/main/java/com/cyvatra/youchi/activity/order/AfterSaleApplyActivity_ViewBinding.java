package com.cyvatra.youchi.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Binds the activity's view fields and click handlers. Each clickable view is stored so unbind()
 * can remove its listener.
 */
public class AfterSaleApplyActivity_ViewBinding<T extends AfterSaleApplyActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  private View imgSelectView;

  private View tvSelectallView;

  private View tvNextView;

  public AfterSaleApplyActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view1;
    // findRequiredView throws if the layout lacks this id, so every id used here must exist in
    // activity_after_sale_apply.
    view1 = Utils.findRequiredView(view, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view1, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view1;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lvCarts = Utils.findRequiredViewAsType(view, R.id.lv_carts, "field 'lvCarts'", ListView.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.img_select, "field 'imgSelect' and method 'onImgSelectClicked'");
    target.imgSelect = Utils.castView(view2, R.id.img_select, "field 'imgSelect'", ImageView.class);
    imgSelectView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgSelectClicked();
      }
    });
    View view3;
    view3 = Utils.findRequiredView(view, R.id.tv_selectall, "field 'tvSelectall' and method 'onTvSelectallClicked'");
    target.tvSelectall = Utils.castView(view3, R.id.tv_selectall, "field 'tvSelectall'", TextView.class);
    tvSelectallView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectallClicked();
      }
    });
    View view4;
    view4 = Utils.findRequiredView(view, R.id.tv_next, "field 'tvNext' and method 'onTvNextClicked'");
    target.tvNext = Utils.castView(view4, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.lvCarts = null;
    target.imgSelect = null;
    target.tvSelectall = null;
    target.tvNext = null;

    // Removing the listeners stops the views from keeping this binding and its activity reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    imgSelectView.setOnClickListener(null);
    imgSelectView = null;
    tvSelectallView.setOnClickListener(null);
    tvSelectallView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
