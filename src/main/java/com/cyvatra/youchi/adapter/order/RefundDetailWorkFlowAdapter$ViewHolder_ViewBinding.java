/*
 * Looks up the three text views of one work-flow row, stores them in the holder's fields, and
 * clears them again on unbind. Each lookup is required, so a row layout missing one of these ids,
 * or holding a view that isn't a TextView there, throws at construction.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Fills the fields of a RefundDetailWorkFlowAdapter.ViewHolder from a work-flow row. unbind
 * releases them.
 */
public class RefundDetailWorkFlowAdapter$ViewHolder_ViewBinding<T extends RefundDetailWorkFlowAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RefundDetailWorkFlowAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatusName = null;
    target.tvRemark = null;
    target.tvTime = null;

    this.target = null;
  }
}
