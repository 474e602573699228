/*
 * Connects a monthly-data row's holder to its weight, body-fat, time and container views: the
 * constructor copies them from the row view into the holder's fields, and unbind nulls them and
 * drops the holder.
 */
package com.cyvatra.youchi.adapter.physique;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class PhysiqueAdapter$MonthDataVH_ViewBinding<T extends PhysiqueAdapter.MonthDataVH> implements Unbinder {
  protected T target;

  public PhysiqueAdapter$MonthDataVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvWeightKg = Utils.findRequiredViewAsType(source, R.id.tv_weight_kg, "field 'mTvWeightKg'", TextView.class);
    target.mTvBodyFatPercent = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_percent, "field 'mTvBodyFatPercent'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call leaves target null; the local copy keeps
    // the holder while its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWeightKg = null;
    target.mTvBodyFatPercent = null;
    target.mLlItem = null;
    target.mTvTime = null;

    this.target = null;
  }
}
