/*
 * Binds MWOrderDetailActivity's display views, which are all TextViews apart from imgLogo,
 * imgState and the rlTitle bar. It wires three clickable texts, tvBack, tvExtend and tvContact,
 * each to its own no-argument handler. The fields are assigned directly, so the activity must
 * declare them non-private with matching types. unbind nulls all nineteen fields, removes the
 * three listeners and then drops target, after which a second unbind throws.
 */
package com.cyvatra.youchi.activity.monthwoman;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Binds MWOrderDetailActivity's fields and click handlers (written by hand in the style of the
 * generated bindings). Every lookup is required, so a missing id or view type throws.
 */
public class MWOrderDetailActivity_ViewBinding<T extends MWOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * tvBackView, tvExtendView and tvContactView let unbind reach the clickable views after the
   * target's fields are nulled.
   */
  private View tvBackView;

  private View tvExtendView;

  private View tvContactView;

  public MWOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoTime = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tvGoTime'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    // tvServeDays and tvDay are separate ids, and binding fails if either is absent from the
    // layout.
    target.tvServeDays = Utils.findRequiredViewAsType(source, R.id.tv_serve_days, "field 'tvServeDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_extend, "field 'tvExtend' and method 'onTvExtendClicked'");
    target.tvExtend = Utils.castView(view, R.id.tv_extend, "field 'tvExtend'", TextView.class);
    tvExtendView = view;
    // Debounced, so a quick double tap on tvExtend calls onTvExtendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvExtendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onTvContactClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    // tvContact taps go to onTvContactClicked; like the other handlers it takes no view argument,
    // so it cannot see which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvContactClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because this.target is set to null only at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatus = null;
    target.tvOrderNum = null;
    target.tvReceive = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.imgLogo = null;
    target.tvName = null;
    target.tvGoTime = null;
    target.tvPrize = null;
    target.tvRemark = null;
    target.tvSum = null;
    target.imgState = null;
    target.tvDay = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvBack = null;
    target.tvServeDays = null;
    target.tvExtend = null;
    target.tvContact = null;

    // The listeners capture the constructor's target, so they are removed before the stored views
    // are dropped.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvExtendView.setOnClickListener(null);
    tvExtendView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;

    this.target = null;
  }
}
