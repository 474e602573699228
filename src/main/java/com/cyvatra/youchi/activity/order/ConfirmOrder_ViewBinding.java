/*
 * Connects the ConfirmOrder views to its fields and click handlers, and later undoes that. The
 * constructor looks up each view by id in source, casts it and stores it on target. Eight of them
 * also get a debouncing click listener that forwards to the matching handler, and each of those
 * views is kept here so unbind can remove the listener. unbind clears all nineteen view fields,
 * detaches the listeners and drops target, so it can run only once.
 */
package com.cyvatra.youchi.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;

public class ConfirmOrder_ViewBinding<T extends ConfirmOrder> implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a second call.
   */
  protected T target;

  /**
   * Clickable views are held separately so unbind can still clear their listeners after the
   * target's fields are nulled.
   */
  private View backClickView;
  private View shippingMethodClickView;
  private View addressClickView;
  private View payClickView;
  private View receiveClickView;
  private View jiesuanClickView;
  private View wxpayClickView;
  private View alipayClickView;

  public ConfirmOrder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning it.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backClickView = view;
    // The debouncing listener ignores a further click that arrives before the main thread has
    // handled the previous one, so a quick double tap on back calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.tvShippingMethod = Utils.findRequiredViewAsType(source, R.id.tv_shipping_method, "field 'tvShippingMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shipping_method, "field 'llShippingMethod' and method 'onLlShippingMethodClicked'");
    target.llShippingMethod = Utils.castView(view, R.id.ll_shipping_method, "field 'llShippingMethod'", LinearLayout.class);
    shippingMethodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlShippingMethodClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onll_addressClicked'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onll_addressClicked();
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.imgPaylogo = Utils.findRequiredViewAsType(source, R.id.img_paylogo, "field 'imgPaylogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onLlPayClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive, "field 'llReceive' and method 'onLlReceiveClicked'");
    target.llReceive = Utils.castView(view, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    receiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlReceiveClicked();
      }
    });
    target.tvTotlePrize = Utils.findRequiredViewAsType(source, R.id.tv_totle_prize, "field 'tvTotlePrize'", TextView.class);
    // The settle button forwards to onTvJiesuanClicked, the only handler here that posts a submit
    // request.
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan' and method 'onTvJiesuanClicked'");
    target.tvJiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
    jiesuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvJiesuanClicked();
      }
    });
    target.imgWxselect = Utils.findRequiredViewAsType(source, R.id.img_wxselect, "field 'imgWxselect'", ImageView.class);
    // The WeChat and Alipay rows are wired the same way; their handlers set isWX_pay and swap the
    // two selection images.
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay' and method 'onLlWxpayClicked'");
    target.llWxpay = Utils.castView(view, R.id.ll_wxpay, "field 'llWxpay'", LinearLayout.class);
    wxpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWxpayClicked();
      }
    });
    target.imgAliSelect = Utils.findRequiredViewAsType(source, R.id.img_ali_select, "field 'imgAliSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onLlAlipayClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    alipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlAlipayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity no longer holds the views, and any code that reads a view field
    // gets null.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvReceive = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.lvGoods = null;
    target.tvShippingMethod = null;
    target.llShippingMethod = null;
    target.ll_address = null;
    target.etRemark = null;
    target.imgPaylogo = null;
    target.llPay = null;
    target.llReceive = null;
    target.tvTotlePrize = null;
    target.tvJiesuan = null;
    target.imgWxselect = null;
    target.llWxpay = null;
    target.imgAliSelect = null;
    target.llAlipay = null;

    // Listeners are removed from the views themselves so that clicks no longer call into target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shippingMethodClickView.setOnClickListener(null);
    shippingMethodClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
    receiveClickView.setOnClickListener(null);
    receiveClickView = null;
    jiesuanClickView.setOnClickListener(null);
    jiesuanClickView = null;
    wxpayClickView.setOnClickListener(null);
    wxpayClickView = null;
    alipayClickView.setOnClickListener(null);
    alipayClickView = null;

    // Cleared last, since this is the value the check at the top reads.
    this.target = null;
  }
}
