/*
 * Binds ExpressTrackActivity's title bar, the express company and number text, the trace ListView
 * and the layouts ll_nodata and rl_express_title, and routes back clicks to onViewClicked.
 * unbind() nulls every bound field and removes the listener. Each lookup is required, so the
 * source layout must hold all seven ids with the listed view types, or construction throws
 * IllegalStateException.
 */
package com.cyvatra.youchi.activity.order;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Binds ExpressTrackActivity's views and its back click from the source view. unbind() reverses
 * this and may run only once.
 */
public class ExpressTrackActivity_ViewBinding<T extends ExpressTrackActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  /**
   * source is the view searched for the ids; target only receives the results.
   */
  public ExpressTrackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an exception on a missing id says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The anonymous listener captures target, so the back view keeps the activity reachable until
    // unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.expressCompanyTv = Utils.findRequiredViewAsType(source, R.id.express_company_tv, "field 'expressCompanyTv'", TextView.class);
    target.expressNumberTv = Utils.findRequiredViewAsType(source, R.id.express_number_tv, "field 'expressNumberTv'", TextView.class);
    // traceRv is checked as a ListView; a view of an unrelated type under trace_rv makes this cast
    // throw.
    target.traceRv = Utils.findRequiredViewAsType(source, R.id.trace_rv, "field 'traceRv'", ListView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", FrameLayout.class);
    target.rl_express_title = Utils.findRequiredViewAsType(source, R.id.rl_express_title, "field 'rl_express_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.expressCompanyTv = null;
    target.expressNumberTv = null;
    target.traceRv = null;
    target.ll_nodata = null;
    target.rl_express_title = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

    // Nulled after the views, so a repeat call is caught by the check above.
    this.target = null;
  }
}
