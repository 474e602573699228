/*
 * Connects SearchActivity's view fields and click handlers to its inflated layout. The constructor
 * finds each id in the source view, casts it into the matching field, and attaches click
 * listeners: the cancel text and the back image both call onBack, and the delete image calls
 * onImgDeleteHisClicked. unbind undoes all of this and may be called only once.
 */
package com.cyvatra.youchi.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.PullToRefreshView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields have already been set to null.
   */
  private View tvCancelView;

  private View imgDeleteHisView;

  private View imgBackView;

  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw when the id is missing or has the wrong type, and the quoted
    // description names the field or method in that error.
    target.edGotoSearch = Utils.findRequiredViewAsType(source, R.id.ed_gotoSearch, "field 'edGotoSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBack'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives while one is still
    // being handled, so a double tap does not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
    // Clicking the delete image calls the handler with no arguments, because onImgDeleteHisClicked
    // takes no View parameter.
    view = Utils.findRequiredView(source, R.id.img_delete_his, "field 'imgDeleteHis' and method 'onImgDeleteHisClicked'");
    target.imgDeleteHis = Utils.castView(view, R.id.img_delete_his, "field 'imgDeleteHis'", ImageView.class);
    imgDeleteHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImgDeleteHisClicked();
      }
    });
    target.v_tags = Utils.findRequiredViewAsType(source, R.id.v_tags, "field 'v_tags'", LabelsView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
    target.lvProducts = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'lvProducts'", ListView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", PullToRefreshView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the "already unbound" flag, so a second call to unbind throws instead of
    // failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edGotoSearch = null;
    target.tvCancel = null;
    target.imgDeleteHis = null;
    target.v_tags = null;
    target.llHistory = null;
    target.img_back = null;
    target.lvProducts = null;
    target.layoutRefresh = null;
    target.ll_nodata = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners after unbind.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    imgDeleteHisView.setOnClickListener(null);
    imgDeleteHisView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
