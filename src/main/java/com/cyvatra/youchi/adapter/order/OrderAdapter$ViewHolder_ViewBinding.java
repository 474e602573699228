/*
 * Finds the thirteen views of a goods order row, namely the frame, number, status, nested product
 * list, count, total, button bar and six action buttons, and assigns each to the holder field of
 * the same name. An id missing from the row layout, or bound to another view class, makes the
 * lookup throw IllegalStateException naming that field. unbind sets every field back to null and
 * then drops the holder, so a second call throws. ButterKnife.bind in OrderAdapter.ViewHolder
 * finds this class by the holder's class name plus _ViewBinding.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;

/**
 * Fills the fields of an OrderAdapter.ViewHolder from an order row. unbind releases them.
 */
public class OrderAdapter$ViewHolder_ViewBinding<T extends OrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'llFrame'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // The product list is read as MyListView, so the view with this id in the row layout must be
    // of that class.
    target.ivOrderGoods = Utils.findRequiredViewAsType(source, R.id.iv_order_goods, "field 'ivOrderGoods'", MyListView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvTotlePrize = Utils.findRequiredViewAsType(source, R.id.tv_totle_prize, "field 'tvTotlePrize'", TextView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llFrame = null;
    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.ivOrderGoods = null;
    target.tvSum = null;
    target.tvTotlePrize = null;
    target.llButtons = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvConfirm = null;
    target.tvComment = null;
    target.tvRefund = null;
    target.tvExpress = null;

    // Clearing target only after the fields is what the null check relies on to reject a second
    // call.
    this.target = null;
  }
}
