/*
 * Wires ForgetPassActivity to its layout. It looks up the back image, the name and code inputs,
 * two password inputs, and the get-code and commit texts in the source view, then stores them on
 * the activity. Taps on three of them go to onImgLeftClicked, onTvGetCodeClicked and
 * onViewClicked. The lookups run in the constructor, so the fields are usable as soon as it
 * returns. unbind() undoes both the field stores and the listeners and can run once.
 */
package com.cyvatra.youchi.activity.my;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class ForgetPassActivity_ViewBinding<T extends ForgetPassActivity> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept apart from the activity's fields, so their listeners can still
   * be removed after unbind() has nulled those fields.
   */
  private View imgLeftView;

  private View tvGetCodeView;

  private View tvCommitView;

  public ForgetPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onImgLeftClicked'");
    // castView checks that the found view is an ImageView. A layout that uses another widget type
    // here fails when binding, not at first use.
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgLeftClicked();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The id is spelled tv_getCode here. It must match the layout exactly, or the required lookup
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onTvGetCodeClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGetCodeClicked();
      }
    });
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etPass2 = Utils.findRequiredViewAsType(source, R.id.et_pass2, "field 'etPass2'", EditText.class);
    // Commit taps go to onViewClicked, so renaming that handler in the activity means changing
    // this call too.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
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

    // Fields are cleared first and listeners detached second. The stored View references stay
    // valid for the detach step because they are separate from these fields.
    target.imgLeft = null;
    target.etName = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPass = null;
    target.etPass2 = null;
    target.tvCommit = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
