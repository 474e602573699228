/*
 * Attaches MapActivity's six text views from the source view and sends taps on back, search and
 * confirm to onTvBackClicked, onTvSearchClicked and onTvConfirmClicked. MapActivity.onCreate
 * writes to tvTitle, tvCity and tvLocation right after ButterKnife.bind(this), so these lookups
 * must succeed first. unbind() nulls the fields, removes the three listeners and then clears
 * target, which makes it single-use.
 */
package com.cyvatra.youchi.activity.my;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's fields, so unbind() can detach the listener even though it
   * nulls those fields first.
   */
  private View tvBackView;

  private View tvSearchView;

  private View tvConfirmView;

  public MapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvCity and tvLocation have no click handler, so they are bound by type alone and keep no
    // view reference here.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTvSearchClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSearchClicked();
      }
    });
    // A confirm tap runs onTvConfirmClicked, which only shows a toast and stays on screen while no
    // location is set.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onTvConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.tvLocation = null;
    target.tvSearch = null;
    target.tvConfirm = null;

    // Removing each listener releases the captured activity. After this, the views no longer call
    // into it.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    // Cleared last, so a later unbind() sees null and throws.
    this.target = null;
  }
}
