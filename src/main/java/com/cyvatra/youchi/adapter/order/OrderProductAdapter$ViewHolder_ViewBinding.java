/*
 * Connects an order-list product row's holder to its image, four labels and clickable frame, each
 * found by layout id and checked by type. A lookup fails with the quoted field name if its view is
 * absent. unbind nulls the six fields and then the target, so the same binding cannot be unbound
 * twice.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class OrderProductAdapter$ViewHolder_ViewBinding<T extends OrderProductAdapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor; null after unbind.
   */
  protected T target;

  public OrderProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.tvGoodStandard = Utils.findRequiredViewAsType(source, R.id.tv_good_standard, "field 'tvGoodStandard'", TextView.class);
    target.tvGoodPrize = Utils.findRequiredViewAsType(source, R.id.tv_good_prize, "field 'tvGoodPrize'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.rl_frame = Utils.findRequiredViewAsType(source, R.id.rl_frame, "field 'rl_frame'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLogo = null;
    target.tvGoodTitle = null;
    target.tvGoodStandard = null;
    target.tvGoodPrize = null;
    target.tvGoodCount = null;
    target.rl_frame = null;

    this.target = null;
  }
}
