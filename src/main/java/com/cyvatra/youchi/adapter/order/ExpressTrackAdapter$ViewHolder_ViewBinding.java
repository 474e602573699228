/*
 * Attaches a tracking row's holder to its six views and detaches them. The constructor finds each
 * view by layout id, type-checking the icon and two labels and taking the three line and spacer
 * views as plain views. unbind nulls them all and then the held target, so a second unbind throws.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class ExpressTrackAdapter$ViewHolder_ViewBinding<T extends ExpressTrackAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes.
   */
  protected T target;

  public ExpressTrackAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dotIv = Utils.findRequiredViewAsType(source, R.id.dot_iv, "field 'dotIv'", ImageView.class);
    target.acceptStationTv = Utils.findRequiredViewAsType(source, R.id.accept_station_tv, "field 'acceptStationTv'", TextView.class);
    target.acceptTimeTv = Utils.findRequiredViewAsType(source, R.id.accept_time_tv, "field 'acceptTimeTv'", TextView.class);
    // Untyped lookup: any view class is accepted, since the holder field is a plain View.
    target.dividerLineView = Utils.findRequiredView(source, R.id.divider_line_view, "field 'dividerLineView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.timeLineView = Utils.findRequiredView(source, R.id.time_line_view, "field 'timeLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dotIv = null;
    target.acceptStationTv = null;
    target.acceptTimeTv = null;
    target.dividerLineView = null;
    target.emptyView = null;
    target.timeLineView = null;

    this.target = null;
  }
}
