/*
 * ButterKnife.bind in ConfirmorderAdapter.ViewHolder's constructor looks this class up. Its
 * constructor writes the five views straight into the holder's package-visible fields, and unbind
 * clears them once.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Fills the fields of a ConfirmorderAdapter.ViewHolder from a product row. unbind releases them.
 */
public class ConfirmorderAdapter$ViewHolder_ViewBinding<T extends ConfirmorderAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which makes a second unbind throw.
   */
  protected T target;

  public ConfirmorderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws at bind time
    // rather than leaving a null field.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.tvGoodStandard = Utils.findRequiredViewAsType(source, R.id.tv_good_standard, "field 'tvGoodStandard'", TextView.class);
    target.tvGoodPrize = Utils.findRequiredViewAsType(source, R.id.tv_good_prize, "field 'tvGoodPrize'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLogo = null;
    target.tvGoodTitle = null;
    target.tvGoodStandard = null;
    target.tvGoodPrize = null;
    target.tvGoodCount = null;

    this.target = null;
  }
}
