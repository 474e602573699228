/*
 * Connects the cart activity's fields to the views in its layout and routes clicks on five of them
 * to the activity's handler methods. The constructor looks up each required view by id and casts
 * it to the field's type. For each clickable view it also keeps the view, so unbind can later
 * detach its listener. unbind clears every field it set and every listener it attached, and works
 * only once: a second call throws because target is already null.
 */
package com.cyvatra.youchi.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yinglan.swiperefresh.PullToRefreshSwipeListView;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyGridView;

public class NewShoppingCartActivity_ViewBinding<T extends NewShoppingCartActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  protected T target;

  /**
   * Each stored view is kept only so unbind can remove its click listener without another lookup.
   */
  private View viewImgSelect;

  private View viewTvTotlePrize;

  private View viewTvSelectall;

  private View viewTvJiesuan;

  private View viewTvBack;

  public NewShoppingCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has the wrong type, and the description
    // string names the field in that error.
    target.pull_to_refresh_list = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_list, "field 'pull_to_refresh_list'", PullToRefreshSwipeListView.class);
    target.lvCartRecommend = Utils.findRequiredViewAsType(source, R.id.lv_cart_recommend, "field 'lvCartRecommend'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.img_select, "field 'imgSelectall' and method 'onImgSelectallClicked'");
    target.imgSelectall = Utils.castView(view, R.id.img_select, "field 'imgSelectall'", ImageView.class);
    viewImgSelect = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so one tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgSelectallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_totle_prize, "field 'tvTotlePrize' and method 'onTvTotlePrizeClicked'");
    target.tvTotlePrize = Utils.castView(view, R.id.tv_totle_prize, "field 'tvTotlePrize'", TextView.class);
    viewTvTotlePrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTotlePrizeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectall, "field 'tv_selectall' and method 'onTvSelectallClicked'");
    target.tv_selectall = Utils.castView(view, R.id.tv_selectall, "field 'tv_selectall'", TextView.class);
    viewTvSelectall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan' and method 'onTvJiesuanClicked'");
    target.tvJiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
    viewTvJiesuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvJiesuanClicked();
      }
    });
    // ll_nodata gets no click handler, so no view is kept for it.
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onBACK'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBACK();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no view references after unbind.
    target.pull_to_refresh_list = null;
    target.lvCartRecommend = null;
    target.imgSelectall = null;
    target.tvTotlePrize = null;
    target.tv_selectall = null;
    target.tvJiesuan = null;
    target.ll_nodata = null;
    target.tv_back = null;

    // Each listener captures target, so removing it keeps the stored views from reaching the
    // activity once the bindings are cleared.
    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewTvTotlePrize.setOnClickListener(null);
    viewTvTotlePrize = null;
    viewTvSelectall.setOnClickListener(null);
    viewTvSelectall = null;
    viewTvJiesuan.setOnClickListener(null);
    viewTvJiesuan = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
