/*
 * Wires BigPicActivity's picture view into its imgBig field and routes taps on it to
 * onImgBigClicked; unbind undoes both and can run only once.
 */
package com.cyvatra.youchi.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Binds BigPicActivity's picture; a tap on it closes the screen. A missing id or view type throws.
 */
public class BigPicActivity_ViewBinding<T extends BigPicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.imgBig so unbind can still detach the listener after that field is
   * nulled.
   */
  private View imgBigView;

  public BigPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_big, "field 'imgBig' and method 'onImgBigClicked'");
    target.imgBig = Utils.castView(view, R.id.img_big, "field 'imgBig'", ImageView.class);
    imgBigView = view;
    // The listener captures the constructor's target, not this.target, which is why unbind must
    // remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgBigClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBig = null;

    imgBigView.setOnClickListener(null);
    imgBigView = null;

    this.target = null;
  }
}
