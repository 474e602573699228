/*
 * Connects MWOrderActivity's order screen to its fields: TextViews such as tvName, tvPrise and
 * tvTotal, EditTexts such as etDays, etBbcount, etContact and etPhone, and eight clickable views,
 * each wired to its own no-argument handler. llWxpay and llAlipay each have a paired image,
 * imgWxselect and imgAliSelect, that is bound without a listener. The activity's handlers decide
 * what those images show. Every lookup is required, unbind clears the fields before the listeners,
 * and the binding can be unbound only once.
 */
package com.cyvatra.youchi.activity.monthwoman;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Binds MWOrderActivity's form fields and click handlers (written by hand in the style of the
 * generated bindings). Every lookup is required, so a missing id or view type throws.
 */
public class MWOrderActivity_ViewBinding<T extends MWOrderActivity> implements Unbinder {
  protected T target;

  /**
   * One stored View per clickable id; unbind needs them because it nulls the target's fields
   * before clearing the listeners.
   */
  private View tvTimeView;

  private View etAreaView;

  private View tvOrderView;

  private View img_potocalView;

  private View tvPotocalView;

  private View tvBackView;

  private View llWxpayView;

  private View llAlipayView;

  public MWOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAreaAndAge = Utils.findRequiredViewAsType(source, R.id.tv_area_and_age, "field 'tvAreaAndAge'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.etDays = Utils.findRequiredViewAsType(source, R.id.et_days, "field 'etDays'", EditText.class);
    target.etBbcount = Utils.findRequiredViewAsType(source, R.id.et_bbcount, "field 'etBbcount'", EditText.class);
    // tvTime is a clickable TextView, not an EditText; its text comes from whatever onTvtv_time
    // does.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onTvtv_time'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvtv_time();
      }
    });
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Despite the et prefix, etArea is checked as a TextView; an EditText in the layout would
    // still pass because EditText extends TextView. Taps on it go to onEt_area.
    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onEt_area'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", TextView.class);
    etAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEt_area();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Only a tvOrder tap reaches onTvOrderClicked; debouncing keeps a quick double tap from
    // calling it twice.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onTvOrderClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOrderClicked();
      }
    });
    // img_potocal and tvPotocal are separate views with separate handlers, onImg_potocal and
    // onTvPotocalClicked.
    view = Utils.findRequiredView(source, R.id.img_potocal, "field 'img_potocal' and method 'onImg_potocal'");
    target.img_potocal = Utils.castView(view, R.id.img_potocal, "field 'img_potocal'", ImageView.class);
    img_potocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImg_potocal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_potocal, "field 'tvPotocal' and method 'onTvPotocalClicked'");
    target.tvPotocal = Utils.castView(view, R.id.tv_potocal, "field 'tvPotocal'", TextView.class);
    tvPotocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPotocalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    // llWxpay and llAlipay are clickable, but their paired images imgWxselect and imgAliSelect get
    // no listener of their own here.
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay' and method 'onLlWxpayClicked'");
    target.llWxpay = Utils.castView(view, R.id.ll_wxpay, "field 'llWxpay'", LinearLayout.class);
    llWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWxpayClicked();
      }
    });
    target.imgWxselect = Utils.findRequiredViewAsType(source, R.id.img_wxselect, "field 'imgWxselect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onLlAlipayClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlAlipayClicked();
      }
    });
    target.imgAliSelect = Utils.findRequiredViewAsType(source, R.id.img_aliSelect, "field 'imgAliSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because this.target is nulled as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 23 fields are nulled, so the activity holds no views after unbinding.
    target.tvTitle = null;
    target.imgMain = null;
    target.tvName = null;
    target.tvAreaAndAge = null;
    target.tvPrise = null;
    target.tvTotal = null;
    target.tvDays = null;
    target.etDays = null;
    target.etBbcount = null;
    target.tvTime = null;
    target.etContact = null;
    target.etPhone = null;
    target.etArea = null;
    target.etAddress = null;
    target.etRemark = null;
    target.tvOrder = null;
    target.img_potocal = null;
    target.tvPotocal = null;
    target.tvBack = null;
    target.llWxpay = null;
    target.imgWxselect = null;
    target.llAlipay = null;
    target.imgAliSelect = null;

    // Each of the eight listeners closes over the constructor's target, so they are cleared here;
    // otherwise a retained view could still call the activity's handlers.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    etAreaView.setOnClickListener(null);
    etAreaView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    img_potocalView.setOnClickListener(null);
    img_potocalView = null;
    tvPotocalView.setOnClickListener(null);
    tvPotocalView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llWxpayView.setOnClickListener(null);
    llWxpayView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;

    this.target = null;
  }
}
