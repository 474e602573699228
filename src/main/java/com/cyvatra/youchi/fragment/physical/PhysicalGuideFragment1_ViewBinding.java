/*
 * Binds PhysicalGuideFragment1's avatar, name text and add-device button. Clicks on add-device,
 * close and go-shopping all go to the fragment's shared onViewClicked, which receives the clicked
 * view. Only add-device also has a fragment field, so all three clickable views are kept here for
 * unbind. unbind removes their listeners before nulling the fields and the target.
 */
package com.cyvatra.youchi.fragment.physical;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.RoundImageView;

public class PhysicalGuideFragment1_ViewBinding<T extends PhysicalGuideFragment1> implements Unbinder {
  protected T target;

  private View btnAddDeviceView;

  private View btnCloseView;

  private View btnGoShoppingView;

  public PhysicalGuideFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'mIvHeadView'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Add-device is both a field and a click source, so it is fetched once, cast into
    // mBtnAddDevice and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_add_device, "field 'mBtnAddDevice' and method 'onViewClicked'");
    target.mBtnAddDevice = Utils.castView(view, R.id.btn_add_device, "field 'mBtnAddDevice'", TextView.class);
    btnAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Close and go-shopping are click-only; no fragment field refers to them.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_shopping, "method 'onViewClicked'");
    btnGoShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeadView = null;
    target.mTvName = null;
    target.mBtnAddDevice = null;

    // Listeners are removed before the stored views are dropped, because each listener keeps a
    // reference to the fragment.
    btnAddDeviceView.setOnClickListener(null);
    btnAddDeviceView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnGoShoppingView.setOnClickListener(null);
    btnGoShoppingView = null;

    this.target = null;
  }
}
