/*
 * Finds the seven views of a service order row and assigns each to the holder field of the same
 * name, throwing IllegalStateException with that field name if an id is absent or belongs to
 * another view class. unbind nulls those fields and forgets the holder, and a second unbind
 * throws. ButterKnife.bind in MonthWomanOrderAdapter.ViewHolder reaches this class by the holder's
 * class name with _ViewBinding appended, so the two names must stay in step.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Fills the fields of a MonthWomanOrderAdapter.ViewHolder from a service order row. unbind
 * releases them.
 */
public class MonthWomanOrderAdapter$ViewHolder_ViewBinding<T extends MonthWomanOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MonthWomanOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'llFrame'", LinearLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvGoTime = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tvGoTime'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llFrame = null;
    target.imgLogo = null;
    target.tvName = null;
    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.tvGoTime = null;
    target.tvPrize = null;

    // Dropping target is what turns a repeated unbind into the exception above.
    this.target = null;
  }
}
