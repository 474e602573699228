/*
 * Binds EditAddressActivity's form. tvName, tvPhone, tvMailcode and tvDetailAddress are EditTexts
 * despite their tv prefix, while tvArea, tvCommit, tv_location and tvBack are TextViews with click
 * handlers. Each clickable view gets its own handler except tvArea, whose taps go to the generic
 * onViewClicked. Fields are assigned directly and every lookup is required. unbind nulls the nine
 * fields, clears the four listeners and can run only once.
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

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  private View tvAreaView;

  private View tvCommitView;

  /**
   * tvLocationView pairs with the field tv_location; all four stored views exist so unbind can
   * reach them after the fields are nulled.
   */
  private View tvLocationView;

  public EditAddressActivity_ViewBinding(final T target, View source) {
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
    // castView checks against EditText, so the layout must hold an EditText or a subclass under
    // this id, whatever the field's prefix suggests.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvMailcode = Utils.findRequiredViewAsType(source, R.id.tv_mailcode, "field 'tvMailcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onTvCommitClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // Debounced, so a fast double tap on tvCommit calls onTvCommitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onTvLocationClicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLocationClicked();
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
    target.tvName = null;
    target.tvPhone = null;
    target.tvMailcode = null;
    target.tvArea = null;
    target.tvDetailAddress = null;
    target.tvCommit = null;
    target.tv_location = null;

    // The listeners hold the constructor's target, so each is removed before its stored view is
    // dropped.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;

    this.target = null;
  }
}
