/*
 * Binds WxLoginActivity's title, the name and password inputs and three clickable texts. Login,
 * register and back taps go to onTvLoginClicked, onTvRegClicked and onViewClicked. The constructor
 * fills every field before it sets up the listeners, so any handler run by a tap finds tvName and
 * tvPass set. unbind() clears the fields and listeners and is single-use.
 */
package com.cyvatra.youchi.activity.my;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class WxLoginActivity_ViewBinding<T extends WxLoginActivity> implements Unbinder {
  protected T target;

  private View tvLoginView;

  private View tvRegView;

  private View tvBackView;

  public WxLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvName and tvPass are checked as EditText despite their tv prefix.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", EditText.class);
    // Login taps call onTvLoginClicked.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
    // Register taps call onTvRegClicked.
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onTvRegClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegClicked();
      }
    });
    // Back taps go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvName = null;
    target.tvPass = null;
    target.tvLogin = null;
    target.tvReg = null;
    target.tvBack = null;

    // The three listeners are removed in binding order, and each removal releases the captured
    // activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
