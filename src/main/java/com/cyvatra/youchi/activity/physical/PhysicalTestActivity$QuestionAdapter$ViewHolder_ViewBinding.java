/*
 * Binds the answer row's tv_select view to the holder's mTvSelect field and clears it on unbind,
 * after which a second unbind throws because target is already null.
 */
package com.cyvatra.youchi.activity.physical;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.CheckableButton;

public class PhysicalTestActivity$QuestionAdapter$ViewHolder_ViewBinding<T extends PhysicalTestActivity.QuestionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PhysicalTestActivity$QuestionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the row layout has no tv_select or it is not a CheckableButton, so the layout and
    // this field type must change together.
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", CheckableButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSelect = null;

    this.target = null;
  }
}
