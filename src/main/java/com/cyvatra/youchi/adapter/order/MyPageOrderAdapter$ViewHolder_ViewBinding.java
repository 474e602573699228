/*
 * Looks up the picture, order number, status and total views of a short order row and stores them
 * in the holder; unbind clears them and forgets the holder, throwing if that was already done.
 * MyPageOrderAdapter.ViewHolder reaches this class through ButterKnife.bind, which finds it by
 * appending _ViewBinding to the holder's class name.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Fills the fields of a MyPageOrderAdapter.ViewHolder from a short order row. unbind releases them.
 */
public class MyPageOrderAdapter$ViewHolder_ViewBinding<T extends MyPageOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyPageOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvTotlePrize = Utils.findRequiredViewAsType(source, R.id.tv_totle_prize, "field 'tvTotlePrize'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLogo = null;
    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.tvTotlePrize = null;

    // Setting target to null marks the bindings as cleared for the check at the start of unbind.
    this.target = null;
  }
}
