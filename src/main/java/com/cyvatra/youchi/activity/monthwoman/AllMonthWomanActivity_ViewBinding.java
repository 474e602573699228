/*
 * Assigns AllMonthWomanActivity's back image, search EditText and list from the source view into
 * its package-visible fields and sends back-image taps to onViewClicked; unbind reverses this
 * once.
 */
package com.cyvatra.youchi.activity.monthwoman;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Binds AllMonthWomanActivity's fields and its back button (written by hand in the style of the
 * generated bindings). Every lookup is required, so a missing id or view type throws.
 */
public class AllMonthWomanActivity_ViewBinding<T extends AllMonthWomanActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can still reach the back image after target.imgBack is cleared.
   */
  private View imgBackView;

  public AllMonthWomanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debounced, so a fast double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edGotoSearch = Utils.findRequiredViewAsType(source, R.id.ed_go_to_search, "field 'edGotoSearch'", EditText.class);
    target.lvMws = Utils.findRequiredViewAsType(source, R.id.lv_mws, "field 'lvMws'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since this.target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.edGotoSearch = null;
    target.lvMws = null;

    // The listener holds the constructor's target, so it is removed before the binding lets go of
    // the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
