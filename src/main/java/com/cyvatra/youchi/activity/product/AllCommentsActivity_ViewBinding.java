/*
 * Binds AllCommentsActivity's comment ListView, its PullToRefreshView, the back TextView and the
 * title, and routes back clicks to onViewClicked(). unbind() undoes this in three steps: it nulls
 * the fields, removes the listener, then clears target.
 */
package com.cyvatra.youchi.activity.product;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.PullToRefreshView;

/**
 * Binds AllCommentsActivity's fields and its back button (written by hand in the style of the
 * generated bindings). Every lookup is required, so a missing id or view type throws.
 */
public class AllCommentsActivity_ViewBinding<T extends AllCommentsActivity> implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); the null test there relies on it.
   */
  protected T target;

  private View tvBackView;

  public AllCommentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookups run in the order written; the first missing id throws, and the fields after it
    // are left unset.
    target.lvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'lvComments'", ListView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", PullToRefreshView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // A second tap that lands before the re-enable posted by the first has run is ignored, so
    // onViewClicked runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call before tvBackView, by then null, could be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvComments = null;
    target.layoutRefresh = null;
    target.tvBack = null;
    target.tvTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

    // Cleared last, so the check above trips only after a full teardown.
    this.target = null;
  }
}
