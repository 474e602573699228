/*
 * Looks up EditExpressActivity's views in the source view, stores them in the activity's fields
 * and wires the back and commit views to the activity's click methods; unbind() later drops all of
 * it. The constructor must run once the layout is in place, because each lookup is required and
 * throws IllegalStateException naming the field when an id is missing or has another view type.
 */
package com.cyvatra.youchi.activity.order;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Binds EditExpressActivity's views and click handlers from the source view. unbind() reverses
 * this and may run only once.
 */
public class EditExpressActivity_ViewBinding<T extends EditExpressActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which tests it to reject a second call.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the listener set on this view; tvCommitView below serves the
   * same purpose.
   */
  private View tvBackView;

  private View tvCommitView;

  public EditExpressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the re-enable posted by the
    // previous tap has run on the main thread, so a quick double tap calls onTvBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onTvCommitClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommitClicked();
      }
    });
    // Both of these are bound as EditText, so the layout must declare editable fields under
    // tv_company and tv_exp_no.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", EditText.class);
    target.tvExpNo = Utils.findRequiredViewAsType(source, R.id.tv_exp_no, "field 'tvExpNo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.tvCompany = null;
    target.tvExpNo = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    // Cleared last, so a second unbind() hits the null check and throws instead of calling into
    // the view fields nulled above.
    this.target = null;
  }
}
