/*
 * Generated ButterKnife binding for the measurement screen. The constructor looks up ten views in
 * the root, assigns them to the activity's fields and attaches debouncing click listeners that
 * send both the close and the retest button to onViewClicked. unbind reverses this by nulling the
 * fields, detaching both listeners and dropping the target, so it may run only once.
 */
package com.cyvatra.youchi.activity.physical;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.RadarView;
import com.cyvatra.youchi.view.RoundImageView;

public class PhysicalMeasureActivity_ViewBinding<T extends PhysicalMeasureActivity>
    implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners the constructor attached.
   */
  private View btnCloseView;

  private View btnRetestView;

  public PhysicalMeasureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the inflated layout or the view has the wrong
    // class; the quoted text names the field in that error.
    target.mLlConnFail = Utils.findRequiredViewAsType(source, R.id.ll_conn_fail, "field 'mLlConnFail'", LinearLayout.class);
    target.mTvMeasureResult = Utils.findRequiredViewAsType(source, R.id.tv_measure_result, "field 'mTvMeasureResult'", TextView.class);
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'mRadarView'", RadarView.class);
    target.mLlScanAddMeasure = Utils.findRequiredViewAsType(source, R.id.ll_scan_add_measure, "field 'mLlScanAddMeasure'", LinearLayout.class);
    target.mIvHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'mIvHeadView'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvConnState = Utils.findRequiredViewAsType(source, R.id.tv_conn_state, "field 'mTvConnState'", TextView.class);
    target.mTvMeasureTip = Utils.findRequiredViewAsType(source, R.id.tv_measure_tip, "field 'mTvMeasureTip'", TextView.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // Both buttons share one handler; the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a fast double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retest, "method 'onViewClicked'");
    btnRetestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mLlConnFail = null;
    target.mTvMeasureResult = null;
    target.mRadarView = null;
    target.mLlScanAddMeasure = null;
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mTvConnState = null;
    target.mTvMeasureTip = null;
    target.mLlMain = null;
    target.mStatusBar = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnRetestView.setOnClickListener(null);
    btnRetestView = null;

    this.target = null;
  }
}
