/*
 * Routes clicks on PhysicalGuideFragment2's next, skip and close buttons to the fragment's single
 * onViewClicked, which gets the clicked view and must tell the three apart by id. No fragment
 * fields are bound. The three views are held here only so unbind can remove their listeners.
 * unbind throws if target is already null, so it may run once.
 */
package com.cyvatra.youchi.fragment.physical;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class PhysicalGuideFragment2_ViewBinding<T extends PhysicalGuideFragment2> implements Unbinder {
  protected T target;

  private View btnNextView;

  private View btnJumpOverView;

  private View btnCloseView;

  public PhysicalGuideFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each id must exist in the layout; otherwise findRequiredView throws with a message naming
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump_over, "method 'onViewClicked'");
    btnJumpOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnJumpOverView.setOnClickListener(null);
    btnJumpOverView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;

    // Clears the field itself, so any later unbind call fails on the null check above.
    target = null;
  }
}
