/*
 * Wires RegActivity's registration form to its layout. Ten views are looked up in the source view
 * and stored on the activity, and five of them get listeners that call onViewClicked,
 * onTvGetCodeClicked, onet_bith, onTvRegClicked and onSexClicked. Binding runs top to bottom, so
 * the first missing or mistyped view stops the constructor with an exception and leaves the later
 * fields unset. unbind() nulls the ten fields, detaches the five listeners and can be called once.
 */
package com.cyvatra.youchi.activity.my;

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

public class RegActivity_ViewBinding<T extends RegActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields pairs with one listener set in the constructor and removed in
   * unbind().
   */
  private View imgLeftView;

  private View tvGetCodeView;

  private View etBithView;

  private View tvRegView;

  private View llSexView;

  public RegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back image routes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llFrameMiddle = Utils.findRequiredViewAsType(source, R.id.ll_frame_middle, "field 'llFrameMiddle'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // This layout uses tv_get_code, unlike tv_getCode in the password-reset binding, and each id
    // must exist in its own layout.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onTvGetCodeClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGetCodeClicked();
      }
    });
    // et_bith is bound as a TextView, not an EditText, and taps on it call onet_bith.
    view = Utils.findRequiredView(source, R.id.et_bith, "field 'etBith' and method 'onet_bith'");
    target.etBith = Utils.castView(view, R.id.et_bith, "field 'etBith'", TextView.class);
    etBithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onet_bith();
      }
    });
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onTvRegClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegClicked();
      }
    });
    // ll_sex is a LinearLayout whose tap calls onSexClicked. etSex below is bound separately and
    // has no listener.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'll_sex' and method 'onSexClicked'");
    target.ll_sex = Utils.castView(view, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexClicked();
      }
    });
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeft = null;
    target.llFrameMiddle = null;
    target.etName = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etBith = null;
    target.etPass = null;
    target.tvReg = null;
    target.ll_sex = null;
    target.etSex = null;

    // There is one detach per click view bound above. Skipping one would leave the activity
    // reachable through that view's listener.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    etBithView.setOnClickListener(null);
    etBithView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;

    this.target = null;
  }
}
