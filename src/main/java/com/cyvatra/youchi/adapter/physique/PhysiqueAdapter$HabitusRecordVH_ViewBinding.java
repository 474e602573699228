/*
 * Connects a habitus-record row's holder to its seven views: the type, traits, adjust-method and
 * test texts, their two titles and the clickable container. The constructor fills the holder's
 * fields from the row view. Unbind sets them all to null and forgets the holder, so the views can
 * be released with the row.
 */
package com.cyvatra.youchi.adapter.physique;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class PhysiqueAdapter$HabitusRecordVH_ViewBinding<T extends PhysiqueAdapter.HabitusRecordVH> implements Unbinder {
  protected T target;

  public PhysiqueAdapter$HabitusRecordVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class;
    // the quoted field name appears in that message.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvCollectiveTraits = Utils.findRequiredViewAsType(source, R.id.tv_collective_traits, "field 'mTvCollectiveTraits'", TextView.class);
    target.mTvCollectiveTraitsTitle = Utils.findRequiredViewAsType(source, R.id.tv_collective_traits_title, "field 'mTvCollectiveTraitsTitle'", TextView.class);
    target.mTvAdjustMethod = Utils.findRequiredViewAsType(source, R.id.tv_adjust_method, "field 'mTvAdjustMethod'", TextView.class);
    target.mTvAdjustMethodTitle = Utils.findRequiredViewAsType(source, R.id.tv_adjust_method_title, "field 'mTvAdjustMethodTitle'", TextView.class);
    target.mTvPhysicalTest = Utils.findRequiredViewAsType(source, R.id.tv_physical_test, "field 'mTvPhysicalTest'", TextView.class);
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvType = null;
    target.mTvCollectiveTraits = null;
    target.mTvCollectiveTraitsTitle = null;
    target.mTvAdjustMethod = null;
    target.mTvAdjustMethodTitle = null;
    target.mTvPhysicalTest = null;
    target.mItemView = null;

    this.target = null;
  }
}
