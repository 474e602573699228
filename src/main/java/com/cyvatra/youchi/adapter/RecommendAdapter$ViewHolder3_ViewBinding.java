/*
 * Binds the three image fields of a RecommendAdapter.ViewHolder3 to the views with the same ids in
 * an item view, and releases them on unbind. The binding keeps the holder as its target until
 * unbind, which can run only once.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class RecommendAdapter$ViewHolder3_ViewBinding<T extends RecommendAdapter.ViewHolder3> implements Unbinder {
  protected T target;

  public RecommendAdapter$ViewHolder3_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not an ImageView, raises an exception naming the field.
    target.img_recommend1 = Utils.findRequiredViewAsType(source, R.id.img_recommend1, "field 'img_recommend1'", ImageView.class);
    target.img_recommend2 = Utils.findRequiredViewAsType(source, R.id.img_recommend2, "field 'img_recommend2'", ImageView.class);
    target.img_recommend3 = Utils.findRequiredViewAsType(source, R.id.img_recommend3, "field 'img_recommend3'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_recommend1 = null;
    target.img_recommend2 = null;
    target.img_recommend3 = null;

    this.target = null;
  }
}
