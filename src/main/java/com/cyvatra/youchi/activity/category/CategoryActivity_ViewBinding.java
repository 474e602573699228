/*
 * Looks up CategoryActivity's two ListViews, title bar, title text, back text and
 * PullToRefreshView in the inflated source view and assigns them straight into the activity's
 * fields, so those fields cannot be private. Only the back text gets a click handler, and it calls
 * the no-argument onViewClicked.
 */
package com.cyvatra.youchi.activity.category;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.PullToRefreshView;

/**
 * Binds CategoryActivity's @BindView fields and its back button (written by hand in the style of
 * the generated bindings). Every lookup is required, so a missing id or view type throws.
 */
public class CategoryActivity_ViewBinding<T extends CategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Stored so unbind can detach the listener once target.tvBack is nulled.
   */
  private View tvBackView;

  public CategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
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
    // layout_refresh must be the app's PullToRefreshView; castView throws if the layout uses
    // another type under this id.
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLeft = null;
    target.rlTitle = null;
    target.lvRight = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.layout_refresh = null;

    // The listener closes over the constructor's target and would keep calling it, so it is
    // removed here.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
