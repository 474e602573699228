/*
 * Fills a shopping-cart row holder's eight view fields from a row view, and clears them again. The
 * constructor stores the holder as target, then looks up each view by id in the given source view
 * and casts it to that field's type. unbind nulls the same fields and then the target, so it can
 * succeed only once per binding instance.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class ShoppingCartAdapter$ViewHolder_ViewBinding<T extends ShoppingCartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShoppingCartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has a different type.
    // The quoted field name is used in that error message.
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.tvGoodDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'tvGoodDesc'", TextView.class);
    target.tvGoodPrize = Utils.findRequiredViewAsType(source, R.id.tv_good_prize, "field 'tvGoodPrize'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.img_sub, "field 'tvSub'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'tvAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSelect = null;
    target.imgLogo = null;
    target.tvGoodTitle = null;
    target.tvGoodDesc = null;
    target.tvGoodPrize = null;
    target.tvGoodCount = null;
    target.tvSub = null;
    target.tvAdd = null;

    this.target = null;
  }
}
