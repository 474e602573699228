/*
 * Binds LoginActivity's layout by hand, in the ButterKnife manner. The constructor finds each
 * required view by id, stores it in the activity's field and attaches a debouncing click listener
 * that calls the matching handler. It keeps its own reference to each clickable view so that
 * unbind can detach the listeners. The activity's fields must be non-private for these direct
 * assignments to work.
 */
package com.cyvatra.youchi.activity.my;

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
 * The class extends Unbinder, so this binding can later be undone through unbind.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view only so that unbind can remove its listener. The same holds for the
   * other View fields.
   */
  private View tvLoginView;

  private View tvRegView;

  private View llWxloginView;

  private View imgLogoView;

  private View tvFrogotView;

  private View imgLeftView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change that drops these ids fails when the screen opens.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'tvName'", EditText.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'tvPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener lets one click through and drops any further clicks until it
    // re-enables on the next frame, so a double tap sends one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onTvRegClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegClicked();
      }
    });
    target.tvWxlogin = Utils.findRequiredViewAsType(source, R.id.tv_wxlogin, "field 'tvWxlogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wxlogin, "field 'll_wxlogin' and method 'onllWxloginClicked'");
    target.ll_wxlogin = Utils.castView(view, R.id.ll_wxlogin, "field 'll_wxlogin'", LinearLayout.class);
    llWxloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onllWxloginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'img_logo' and method 'onimg_logo'");
    target.img_logo = Utils.castView(view, R.id.img_logo, "field 'img_logo'", ImageView.class);
    imgLogoView = view;
    // The logo's four-tap timing runs through this debounced listener. Taps that come too close
    // together are dropped before onimg_logo counts them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onimg_logo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frogot, "field 'tvFrogot' and method 'onTvFrogotClicked'");
    target.tvFrogot = Utils.castView(view, R.id.tv_frogot, "field 'tvFrogot'", TextView.class);
    tvFrogotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFrogotClicked();
      }
    });
    // The back view's id is img_left, and it calls onViewClicked, which closes the screen.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPass = null;
    target.tvLogin = null;
    target.tvReg = null;
    target.tvWxlogin = null;
    target.ll_wxlogin = null;
    target.img_logo = null;
    target.tvFrogot = null;
    target.imgLeft = null;

    // Listeners are removed after the fields are cleared, because the listeners hold target.
    // Nulling both sides leaves no path from the views back to the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    llWxloginView.setOnClickListener(null);
    llWxloginView = null;
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    tvFrogotView.setOnClickListener(null);
    tvFrogotView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;

    this.target = null;
  }
}
