/*
 * Wires PhysiqueFragment to its layout. It stores the recycler view, avatar, chart, text views and
 * refresh layout in the fragment's fields. Clicks on the test button, height text, trend row and
 * measure button all go to the fragment's single onViewClicked, which receives the clicked view
 * and tells them apart. The four clickable views are also kept here so unbind can remove their
 * listeners before dropping every reference. unbind may run only once.
 */
package com.cyvatra.youchi.fragment.maintab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.RoundImageView;

public class PhysiqueFragment_ViewBinding<T extends PhysiqueFragment> implements Unbinder {
  protected T target;

  private View btnTestView;

  private View tvHeightView;

  private View llTrendView;

  private View btnMeasureView;

  public PhysiqueFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each clickable view briefly so it can be both cast into a field and given a listener.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mIvHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'mIvHeadView'", RoundImageView.class);
    // findRequiredView fetches the view without a type check. castView then checks the type, and
    // if that fails the constructor throws before any listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'mBtnTest' and method 'onViewClicked'");
    target.mBtnTest = Utils.castView(view, R.id.btn_test, "field 'mBtnTest'", TextView.class);
    // Kept here so unbind can still reach the view to clear its listener after the fragment's
    // field is nulled.
    btnTestView = view;
    // The debouncing listener drops rapid repeat clicks and passes the rest to doClick, which
    // forwards the clicked view so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvWeightKg = Utils.findRequiredViewAsType(source, R.id.tv_weight_kg, "field 'mTvWeightKg'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'mTvBmi'", TextView.class);
    target.mTvBodyFatPercent = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_percent, "field 'mTvBodyFatPercent'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'mTvHeight' and method 'onViewClicked'");
    target.mTvHeight = Utils.castView(view, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    tvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The trend row and measure button have no field in the fragment; they are looked up only to
    // receive a click listener.
    view = Utils.findRequiredView(source, R.id.ll_trend, "method 'onViewClicked'");
    llTrendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_measure, "method 'onViewClicked'");
    btnMeasureView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mIvHeadView = null;
    target.mBtnTest = null;
    target.mTvWeightKg = null;
    target.mLineChart = null;
    target.mTvTime = null;
    target.mTvBmi = null;
    target.mTvBodyFatPercent = null;
    target.mRefreshLayout = null;
    target.mTvHeight = null;

    // The anonymous listeners capture target, so removing them stops the view tree from keeping
    // the fragment reachable.
    btnTestView.setOnClickListener(null);
    btnTestView = null;
    tvHeightView.setOnClickListener(null);
    tvHeightView = null;
    llTrendView.setOnClickListener(null);
    llTrendView = null;
    btnMeasureView.setOnClickListener(null);
    btnMeasureView = null;

    this.target = null;
  }
}
