/*
 * Wires the twelve views of a refund-order row into a RefundOrderAdapter.ViewHolder. The
 * constructor resolves each id under the source view and casts it to the field's declared type.
 * unbind clears every field and then the target. A repeated unbind throws IllegalStateException.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;

public class RefundOrderAdapter$ViewHolder_ViewBinding<T extends RefundOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RefundOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // iv_order_goods is cast to MyListView, so the layout must hold that class at this id or the
    // lookup throws.
    target.ivOrderGoods = Utils.findRequiredViewAsType(source, R.id.iv_order_goods, "field 'ivOrderGoods'", MyListView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tv_totle_prize = Utils.findRequiredViewAsType(source, R.id.tv_totle_prize, "field 'tv_totle_prize'", TextView.class);
    target.tvTrans = Utils.findRequiredViewAsType(source, R.id.tv_trans, "field 'tvTrans'", TextView.class);
    target.tv_mailback = Utils.findRequiredViewAsType(source, R.id.tv_mailback, "field 'tv_mailback'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_handler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tv_handler'", TextView.class);
    target.ll_frame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'll_frame'", LinearLayout.class);
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    // v_line11 is looked up without a type argument because the field is a plain View, so no cast
    // check is needed.
    target.v_line11 = Utils.findRequiredView(source, R.id.v_line11, "field 'v_line11'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail loudly instead of writing null into a holder that is
    // already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.ivOrderGoods = null;
    target.tvSum = null;
    target.tv_totle_prize = null;
    target.tvTrans = null;
    target.tv_mailback = null;
    target.tv_cancel = null;
    target.tv_handler = null;
    target.ll_frame = null;
    target.ll_buttons = null;
    target.v_line11 = null;

    // Dropping the target lets the holder be collected even if this Unbinder is still referenced.
    this.target = null;
  }
}
