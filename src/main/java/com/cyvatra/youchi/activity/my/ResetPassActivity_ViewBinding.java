/*
 * Binds ResetPassActivity's layout views to its fields and routes clicks on back and commit to its
 * handler methods; unbind undoes all of it. The constructor needs the layout already set, since
 * each required lookup throws when the id is missing. ResetPassActivity's onCreate meets this by
 * binding right after setContentView.
 */
package com.cyvatra.youchi.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class ResetPassActivity_ViewBinding<T extends ResetPassActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View tvBackClickView;

  private View tvCommitClickView;

  public ResetPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    // ButterKnife's debouncing listener drops a second click until the frame is posted, so a fast
    // double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    // Views without handlers are bound and type-checked in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldpass = Utils.findRequiredViewAsType(source, R.id.et_oldpass, "field 'etOldpass'", EditText.class);
    target.etNewpass = Utils.findRequiredViewAsType(source, R.id.et_newpass, "field 'etNewpass'", EditText.class);
    target.etNewpass2 = Utils.findRequiredViewAsType(source, R.id.et_newpass2, "field 'etNewpass2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onTvCommitClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.etOldpass = null;
    target.etNewpass = null;
    target.etNewpass2 = null;
    target.tvCommit = null;

    // Removing the listeners drops their hold on the activity, whose handlers they call.
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;

    // Cleared last; this null is what marks the binding as released.
    this.target = null;
  }
}
