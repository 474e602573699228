/*
 * Connects AfterSaleApplyActivity's view fields and click handlers to its layout. The constructor
 * looks up each view by id and stores it on the target, and for the four clickable views it
 * attaches a debouncing listener that calls the matching handler method. Those four views are also
 * kept in fields so unbind can remove their listeners. unbind nulls the target's fields, detaches
 * the listeners and clears target, so a second call throws IllegalStateException.
 */
package com.cyvatra.youchi.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class AfterSaleApplyActivity_ViewBinding<T extends AfterSaleApplyActivity> implements Unbinder {
  protected T target;

  private View tvBackView;

  private View imgSelectView;

  private View tvSelectallView;

  private View tvNextView;

  public AfterSaleApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener suppresses a second click that arrives right after the first, so a
    // handler does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    // Views without click handlers are looked up and cast in one step and need no saved reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lvCarts = Utils.findRequiredViewAsType(source, R.id.lv_carts, "field 'lvCarts'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_select, "field 'imgSelect' and method 'onImgSelectClicked'");
    target.imgSelect = Utils.castView(view, R.id.img_select, "field 'imgSelect'", ImageView.class);
    imgSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgSelectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectall, "field 'tvSelectall' and method 'onTvSelectallClicked'");
    target.tvSelectall = Utils.castView(view, R.id.tv_selectall, "field 'tvSelectall'", TextView.class);
    tvSelectallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onTvNextClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.lvCarts = null;
    target.imgSelect = null;
    target.tvSelectall = null;
    target.tvNext = null;

    // Removing each listener drops its reference to the target, so the view no longer holds on to
    // the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    imgSelectView.setOnClickListener(null);
    imgSelectView = null;
    tvSelectallView.setOnClickListener(null);
    tvSelectallView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
