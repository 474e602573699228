/*
 * Connects CategoryInsideActivity to its layout. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it on target. It also attaches click listeners
 * that call the activity's handlers for the back button and the three sort tabs. The four
 * clickable views are kept in fields so unbind can detach their listeners later. unbind clears
 * every view field on the activity and may run only once per binding.
 */
package com.cyvatra.youchi.activity.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.PullToRefreshView;

public class CategoryInsideActivity_ViewBinding<T extends CategoryInsideActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener set on it; the three tab views below are kept for
   * the same reason.
   */
  private View tvBackView;

  private View llTab1View;

  private View llTab2View;

  private View llTab3View;

  /**
   * Each lookup is required: if an id is absent from source, ButterKnife's Utils throws, and the
   * description string names the field and handler in its message.
   */
  public CategoryInsideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself on the next
    // main-thread post, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    // Views with no click handler are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgSellUp = Utils.findRequiredViewAsType(source, R.id.img_sell_up, "field 'imgSellUp'", ImageView.class);
    target.imgSellDown = Utils.findRequiredViewAsType(source, R.id.img_sell_down, "field 'imgSellDown'", ImageView.class);
    target.rlSellCtrl = Utils.findRequiredViewAsType(source, R.id.rl_sell_ctrl, "field 'rlSellCtrl'", RelativeLayout.class);
    target.imgPrizeUp = Utils.findRequiredViewAsType(source, R.id.img_prize_up, "field 'imgPrizeUp'", ImageView.class);
    target.imgPrizeDown = Utils.findRequiredViewAsType(source, R.id.img_prize_down, "field 'imgPrizeDown'", ImageView.class);
    target.rlPrizeCtrl = Utils.findRequiredViewAsType(source, R.id.rl_prize_ctrl, "field 'rlPrizeCtrl'", RelativeLayout.class);
    target.imgNewUp = Utils.findRequiredViewAsType(source, R.id.img_new_up, "field 'imgNewUp'", ImageView.class);
    target.imgNewDown = Utils.findRequiredViewAsType(source, R.id.img_new_down, "field 'imgNewDown'", ImageView.class);
    target.rlNewCtrl = Utils.findRequiredViewAsType(source, R.id.rl_new_ctrl, "field 'rlNewCtrl'", RelativeLayout.class);
    target.lvProducts = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'lvProducts'", ListView.class);
    // The underline views are stored as plain View, so no cast is needed.
    target.v_1 = Utils.findRequiredView(source, R.id.v_1, "field 'v_1'");
    target.v_2 = Utils.findRequiredView(source, R.id.v_2, "field 'v_2'");
    target.v_3 = Utils.findRequiredView(source, R.id.v_3, "field 'v_3'");
    // ll_tab1 calls onRlSellCtrlClicked, ll_tab2 calls onRlPrizeCtrlClicked and ll_tab3 calls
    // onRlNewCtrlClicked. The tab containers drive sorting, while rlSellCtrl, rlPrizeCtrl and
    // rlNewCtrl get no listener here.
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'll_tab1' and method 'onRlSellCtrlClicked'");
    target.ll_tab1 = Utils.castView(view, R.id.ll_tab1, "field 'll_tab1'", LinearLayout.class);
    llTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSellCtrlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'll_tab2' and method 'onRlPrizeCtrlClicked'");
    target.ll_tab2 = Utils.castView(view, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPrizeCtrlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'll_tab3' and method 'onRlNewCtrlClicked'");
    target.ll_tab3 = Utils.castView(view, R.id.ll_tab3, "field 'll_tab3'", LinearLayout.class);
    llTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlNewCtrlClicked();
      }
    });
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", PullToRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target and then nulling the field makes a second call fail with
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.imgSellUp = null;
    target.imgSellDown = null;
    target.rlSellCtrl = null;
    target.imgPrizeUp = null;
    target.imgPrizeDown = null;
    target.rlPrizeCtrl = null;
    target.imgNewUp = null;
    target.imgNewDown = null;
    target.rlNewCtrl = null;
    target.lvProducts = null;
    target.v_1 = null;
    target.v_2 = null;
    target.v_3 = null;
    target.ll_tab1 = null;
    target.ll_tab2 = null;
    target.ll_tab3 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.ll_nodata = null;
    target.layoutRefresh = null;

    // Listeners are removed through the kept views, since target no longer holds them, and then
    // those references are dropped too.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llTab1View.setOnClickListener(null);
    llTab1View = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
    llTab3View.setOnClickListener(null);
    llTab3View = null;
  }
}
