/*
 * Binds InviteActivity's back text and title text from the source view and routes back taps to
 * onViewClicked. unbind() clears both fields and the back listener, and calling it a second time
 * throws IllegalStateException.
 */
package com.cyvatra.youchi.activity.my;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only the back view has a click handler, so it is the only view whose reference is kept in
    // tvBackView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The title is bound by type alone and gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;

    // Detaching the listener drops its hold on the activity captured in the constructor.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
