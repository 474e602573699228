/*
 * Connects the four image fields of a RecommendAdapter.ViewHolder2 to the views with the same ids
 * inside an item view, and later releases them. The constructor fills the holder's fields at once.
 * unbind clears the fields and drops the held target, so it can run only once per binding.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class RecommendAdapter$ViewHolder2_ViewBinding<T extends RecommendAdapter.ViewHolder2> implements Unbinder {
  protected T target;

  public RecommendAdapter$ViewHolder2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or the view is not
    // an ImageView.
    target.img_recommend1 = Utils.findRequiredViewAsType(source, R.id.img_recommend1, "field 'img_recommend1'", ImageView.class);
    target.img_recommend2 = Utils.findRequiredViewAsType(source, R.id.img_recommend2, "field 'img_recommend2'", ImageView.class);
    target.img_recommend3 = Utils.findRequiredViewAsType(source, R.id.img_recommend3, "field 'img_recommend3'", ImageView.class);
    target.img_recommend4 = Utils.findRequiredViewAsType(source, R.id.img_recommend4, "field 'img_recommend4'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_recommend1 = null;
    target.img_recommend2 = null;
    target.img_recommend3 = null;
    target.img_recommend4 = null;

    this.target = null;
  }
}
