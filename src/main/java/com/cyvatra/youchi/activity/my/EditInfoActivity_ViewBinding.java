/*
 * Binds EditInfoActivity's fields to the views in its layout by id and routes clicks to its
 * handler methods, in the form ButterKnife generates. ButterKnife.bind in the activity creates it
 * after setContentView. Views that have a handler are also kept in private fields so that unbind
 * can detach their listeners, while views without one, such as tvTitle and tvName, are only
 * assigned. unbind must run at most once, because a second call finds target null and throws
 * IllegalStateException.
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

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  private View imgLogoView;

  private View tvSexView;

  private View llUpdateBirthView;

  private View llPhoneView;

  private View tvCommitView;

  public EditInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onImgLogoClicked'");
    target.imgLogo = Utils.castView(view, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    imgLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgLogoClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.llUpdateName = Utils.findRequiredViewAsType(source, R.id.ll_update_name, "field 'llUpdateName'", LinearLayout.class);
    // Gender clicks are taken on tv_sex itself; ll_update_sex is bound only as a field.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'ontvSex'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontvSex();
      }
    });
    target.llUpdateSex = Utils.findRequiredViewAsType(source, R.id.ll_update_sex, "field 'llUpdateSex'", LinearLayout.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birthDay, "field 'tvBirthDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_birth, "field 'llUpdateBirth' and method 'onLlUpdateBirthClicked'");
    target.llUpdateBirth = Utils.castView(view, R.id.ll_update_birth, "field 'llUpdateBirth'", LinearLayout.class);
    llUpdateBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlUpdateBirthClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onLlPhoneClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlPhoneClicked();
      }
    });
    // The commit view is bound to the field tv_commit and to onViewClicked, the submit handler.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, and then each listener is detached and the held view released, so
    // the binding keeps no view references.
    target.tvBack = null;
    target.tvTitle = null;
    target.imgLogo = null;
    target.tvName = null;
    target.llUpdateName = null;
    target.tvSex = null;
    target.llUpdateSex = null;
    target.tvBirthDay = null;
    target.llUpdateBirth = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tv_commit = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    llUpdateBirthView.setOnClickListener(null);
    llUpdateBirthView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
