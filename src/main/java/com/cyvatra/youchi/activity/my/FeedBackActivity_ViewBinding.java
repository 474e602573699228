/*
 * Connects FeedBackActivity's fields to views found in the given source view. It also routes two
 * taps: the back text calls onTvBackClicked and the commit text calls onEtCommitClicked. All
 * lookups happen in the constructor, so the fields are filled before it returns. unbind() clears
 * the fields and listeners, and it can be called only once per instance.
 */
package com.cyvatra.youchi.activity.my;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  /**
   * Held so unbind() can null the activity's fields. It is set to null last, and that is what
   * makes a second unbind() throw.
   */
  protected T target;

  private View tvBackView;

  private View etCommitView;

  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The description string names the field and
    // the method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The listener captures the final target, so the activity stays reachable from this view until
    // unbind() removes it. Rapid repeat taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // et_commit is cast to TextView, not EditText, so the layout must hold a TextView or a
    // subclass at this id.
    view = Utils.findRequiredView(source, R.id.et_commit, "field 'etCommit' and method 'onEtCommitClicked'");
    target.etCommit = Utils.castView(view, R.id.et_commit, "field 'etCommit'", TextView.class);
    etCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtCommitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.etFeedback = null;
    target.etEmail = null;
    target.etCommit = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    etCommitView.setOnClickListener(null);
    etCommitView = null;

    this.target = null;
  }
}
