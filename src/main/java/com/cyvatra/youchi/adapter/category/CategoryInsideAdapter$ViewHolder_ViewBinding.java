/*
 * Binds a category product row holder's logo, title, description, price and add-to-cart views from
 * a row view, and clears them on unbind. Each lookup throws if its id is missing or the view's
 * type differs, and the error message names the field. After unbind the target is null, so a
 * second unbind throws IllegalStateException.
 */
package com.cyvatra.youchi.adapter.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class CategoryInsideAdapter$ViewHolder_ViewBinding<T extends CategoryInsideAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CategoryInsideAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.tvGoodDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'tvGoodDesc'", TextView.class);
    target.tvGoodPrize = Utils.findRequiredViewAsType(source, R.id.tv_good_prize, "field 'tvGoodPrize'", TextView.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLogo = null;
    target.tvGoodTitle = null;
    target.tvGoodDesc = null;
    target.tvGoodPrize = null;
    target.tvAddCart = null;

    this.target = null;
  }
}
