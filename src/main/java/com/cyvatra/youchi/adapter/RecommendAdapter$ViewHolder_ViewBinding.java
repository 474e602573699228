/*
 * Binds RecommendAdapter.ViewHolder's four images and its item_view container to views found by id
 * in an item view, and releases them on unbind. Construction fills every field straight away.
 * unbind nulls the fields and forgets the target, so a second unbind throws.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class RecommendAdapter$ViewHolder_ViewBinding<T extends RecommendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img_recommend1 = Utils.findRequiredViewAsType(source, R.id.img_recommend1, "field 'img_recommend1'", ImageView.class);
    target.img_recommend2 = Utils.findRequiredViewAsType(source, R.id.img_recommend2, "field 'img_recommend2'", ImageView.class);
    target.img_recommend3 = Utils.findRequiredViewAsType(source, R.id.img_recommend3, "field 'img_recommend3'", ImageView.class);
    target.img_recommend4 = Utils.findRequiredViewAsType(source, R.id.img_recommend4, "field 'img_recommend4'", ImageView.class);
    // item_view must be a RelativeLayout, and the adapter changes its visibility. A missing id or
    // a wrong type throws here.
    target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_recommend1 = null;
    target.img_recommend2 = null;
    target.img_recommend3 = null;
    target.img_recommend4 = null;
    target.item_view = null;

    this.target = null;
  }
}
