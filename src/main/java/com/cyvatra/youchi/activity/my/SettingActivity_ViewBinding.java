/*
 * Binds views of the settings screen into fields of a SettingActivity and routes clicks on six
 * views to its handler methods, then undoes all of that in unbind. The constructor looks each view
 * up by id under the given root view and casts it to the declared widget type. It keeps each
 * clickable view in a private field so unbind can later detach its listener. The target stays held
 * until unbind clears it, so unbind may run once, after construction.
 */
package com.cyvatra.youchi.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each of these private fields keeps a clickable view so unbind can remove its listener,
   * including the one view that has no matching field on the target.
   */
  private View tvUnloginView;

  private View imgSwitchNotifyView;

  private View llUpdatePasswordView;

  private View llAboutView;

  private View tvBackView;

  private View llPrivateClauseView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not a
    // TextView; the quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are fetched once as a plain View and then cast for the field, so the same
    // instance fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_unlogin, "field 'tv_unlogin' and method 'onTvUnloginClicked'");
    target.tv_unlogin = Utils.castView(view, R.id.tv_unlogin, "field 'tv_unlogin'", TextView.class);
    tvUnloginView = view;
    // DebouncingOnClickListener suppresses repeated taps in quick succession, so a burst of taps
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvUnloginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch_notify, "field 'imgSwitchNotify' and method 'img_switch_notify'");
    target.imgSwitchNotify = Utils.castView(view, R.id.img_switch_notify, "field 'imgSwitchNotify'", ImageView.class);
    imgSwitchNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.img_switch_notify();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_password, "field 'llUpdatePassword' and method 'onLlUpdatePasswordClicked'");
    target.llUpdatePassword = Utils.castView(view, R.id.ll_update_password, "field 'llUpdatePassword'", LinearLayout.class);
    llUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlUpdatePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onLlAboutClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlAboutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvBackClicked();
      }
    });
    // tvRight and rlTitle only fill fields and get no click handler.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // This row has a click handler but no field on the target, so only this binding holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ll_private_clause, "method 'onPrivateClause'");
    llPrivateClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivateClause();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of running into the views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its references into the view tree.
    target.tvTitle = null;
    target.tv_unlogin = null;
    target.imgSwitchNotify = null;
    target.llUpdatePassword = null;
    target.llAbout = null;
    target.tvBack = null;
    target.tvRight = null;
    target.rlTitle = null;

    // Listeners come off before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from its view.
    tvUnloginView.setOnClickListener(null);
    tvUnloginView = null;
    imgSwitchNotifyView.setOnClickListener(null);
    imgSwitchNotifyView = null;
    llUpdatePasswordView.setOnClickListener(null);
    llUpdatePasswordView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llPrivateClauseView.setOnClickListener(null);
    llPrivateClauseView = null;

    this.target = null;
  }
}
