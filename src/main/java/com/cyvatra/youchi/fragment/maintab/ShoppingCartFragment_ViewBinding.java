/*
 * Binds the shopping cart fragment's views by id into the target's fields and wires four of them
 * to the fragment's click handlers through debounced listeners. The constructor needs the inflated
 * root view, and a required view that is missing or has the wrong type makes the lookup throw. The
 * four clickable views are also kept in this object's own fields, so unbind can remove their
 * listeners after the target's fields have been cleared. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.cyvatra.youchi.fragment.maintab;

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

public class ShoppingCartFragment_ViewBinding<T extends ShoppingCartFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still reach this view to detach its listener.
   */
  private View imgSelectallView;

  private View tvTotlePriceView;

  private View tvSelectallView;

  private View tvJiesuanView;

  public ShoppingCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at once if the id is absent from source or the view is not of
    // the given class, rather than leaving the field null.
    target.pull_to_refresh_list = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_list, "field 'pull_to_refresh_list'", PullToRefreshSwipeListView.class);
    target.lvCartRecommend = Utils.findRequiredViewAsType(source, R.id.lv_cart_recommend, "field 'lvCartRecommend'", MyGridView.class);
    // The img_select view goes into imgSelectall as an ImageView. tv_selectall further down is a
    // separate TextView with its own handler.
    view = Utils.findRequiredView(source, R.id.img_select, "field 'imgSelectall' and method 'onImgSelectallClicked'");
    target.imgSelectall = Utils.castView(view, R.id.img_select, "field 'imgSelectall'", ImageView.class);
    imgSelectallView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgSelectallClicked();
      }
    });
    // The target field is tvTotlePrize, while the view kept here is tvTotlePriceView; both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.tv_totle_prize, "field 'tvTotlePrize' and method 'onTvTotlePrizeClicked'");
    target.tvTotlePrize = Utils.castView(view, R.id.tv_totle_prize, "field 'tvTotlePrize'", TextView.class);
    tvTotlePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTotlePrizeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectall, "field 'tv_selectall' and method 'onTvSelectallClicked'");
    target.tv_selectall = Utils.castView(view, R.id.tv_selectall, "field 'tv_selectall'", TextView.class);
    tvSelectallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan' and method 'onTvJiesuanClicked'");
    target.tvJiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
    tvJiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvJiesuanClicked();
      }
    });
    // ll_nodata has no click handler, so only the target field is set and no view is kept for
    // unbind.
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pull_to_refresh_list = null;
    target.lvCartRecommend = null;
    target.imgSelectall = null;
    target.tvTotlePrize = null;
    target.tv_selectall = null;
    target.tvJiesuan = null;
    target.ll_nodata = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target fragment.
    imgSelectallView.setOnClickListener(null);
    imgSelectallView = null;
    tvTotlePriceView.setOnClickListener(null);
    tvTotlePriceView = null;
    tvSelectallView.setOnClickListener(null);
    tvSelectallView = null;
    tvJiesuanView.setOnClickListener(null);
    tvJiesuanView = null;

    // Clearing target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
