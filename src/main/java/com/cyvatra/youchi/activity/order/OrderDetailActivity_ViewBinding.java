/*
 * Connects an order detail screen's views to its fields and click handlers, and later undoes that
 * link. The constructor looks up each view by id in the given root view, casts it and stores it in
 * the target's field. For eight of the views it also attaches a debounced click listener that
 * calls a matching method on the target. unbind reverses every step: it nulls the target's fields,
 * removes those listeners and drops the target, after which a second call fails.
 */
package com.cyvatra.youchi.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * The screen whose fields are filled. It is set in the constructor and nulled by unbind, which
   * uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back view. The other seven View
   * fields below do the same for their own clickable views.
   */
  private View tvBackView;

  private View tvContactView;

  private View tvCommentView;

  private View tvConfirmView;

  private View tvPayView;

  private View tvRefundView;

  private View tvExpressView;

  private View tvCancelView;

  /**
   * source must be a root that contains every id used here. A lookup that finds nothing, or a view
   * of the wrong class, throws instead of leaving a field null, and the quoted text names the
   * field or method in that error.
   */
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first, so one reference can be cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a fast double tap calls onTvBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The goods list must be a MyListView; any other view class at lv_goods fails the cast check.
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvTransFee = Utils.findRequiredViewAsType(source, R.id.tv_trans_fee, "field 'tvTransFee'", TextView.class);
    target.tvUseSurplus = Utils.findRequiredViewAsType(source, R.id.tv_use_surplus, "field 'tvUseSurplus'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
    // The contact, comment, confirm, pay, refund, express and cancel views repeat the back-view
    // pattern: find, cast, keep the view, then attach a listener that calls the target's handler.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onTvContactClicked'");
    target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvContactClicked();
      }
    });
    // The handler called here is ontv_comment, named unlike the other on...Clicked handlers, so
    // renaming it on the screen means changing this call too.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'ontv_comment'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onTvConfirmClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onTvPayClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tv_refund' and method 'onTvRefundClicked'");
    target.tv_refund = Utils.castView(view, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRefundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_express, "field 'tv_express' and method 'onTvExpressClicked'");
    target.tv_express = Utils.castView(view, R.id.tv_express, "field 'tv_express'", TextView.class);
    tvExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvExpressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onTvCancelClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    // ll_buttons, llremark and tvremark are stored like the other display views and get no click
    // handling here.
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    target.llremark = Utils.findRequiredViewAsType(source, R.id.llremark, "field 'llremark'", LinearLayout.class);
    target.tvremark = Utils.findRequiredViewAsType(source, R.id.tvremark, "field 'tvremark'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check and all the clearing work on one
    // reference.
    T target = this.target;
    // A second unbind throws because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field lets the screen's views be released even while the screen object
    // itself is still referenced.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvOrderNum = null;
    target.tvReceive = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.lvGoods = null;
    target.tvAccountBalance = null;
    target.tvTransFee = null;
    target.tvUseSurplus = null;
    target.tvSum = null;
    target.img_state = null;
    target.tv_contact = null;
    target.tv_comment = null;
    target.tv_confirm = null;
    target.tv_pay = null;
    target.tv_refund = null;
    target.tv_express = null;
    target.tv_cancel = null;
    target.ll_buttons = null;
    target.llremark = null;
    target.tvremark = null;

    // Listeners are removed through the kept views, not the target's fields, because those fields
    // were nulled above. Each listener holds a reference to target, so removing it breaks that
    // link.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    tvExpressView.setOnClickListener(null);
    tvExpressView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // Nulling target last marks the binding as cleared for the check at the start of this method.
    this.target = null;
  }
}
