/*
 * Wires the eight views of a refund-list row into a RefundListAdapter.ViewHolder by resource id,
 * and later releases them. The constructor looks up each id under the source view and casts it to
 * the field's type. unbind nulls every field and then the stored target, so each binding can be
 * undone only once.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class RefundListAdapter$ViewHolder_ViewBinding<T extends RefundListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RefundListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: Butterknife's Utils throws if the id is absent or the view has
    // another type, naming the quoted field in the message.
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.tvGoodDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'tvGoodDesc'", TextView.class);
    target.tvGoodPrize = Utils.findRequiredViewAsType(source, R.id.tv_good_prize, "field 'tvGoodPrize'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    // The ids img_sub and img_add go into fields named tvSub and tvAdd, and both are cast to
    // ImageView.
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.img_sub, "field 'tvSub'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'tvAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws rather than returning quietly.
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
