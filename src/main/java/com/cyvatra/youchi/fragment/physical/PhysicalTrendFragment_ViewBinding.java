/*
 * Binds PhysicalTrendFragment's tab layout, line chart and time label into the fragment's fields.
 * Debounced clicks on the date-choose button go to onViewClicked with the clicked view. unbind
 * nulls the three fields, removes the listener and drops the target; a second call throws.
 */
package com.cyvatra.youchi.fragment.physical;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.cyvatra.youchi.R;

public class PhysicalTrendFragment_ViewBinding<T extends PhysicalTrendFragment> implements Unbinder {
  protected T target;

  private View btnDateChooseView;

  public PhysicalTrendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mTvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'mTvShowTime'", TextView.class);
    // The date-choose button has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_date_choose, "method 'onViewClicked'");
    btnDateChooseView = view;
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

    target.mTabLayout = null;
    target.mLineChart = null;
    target.mTvShowTime = null;

    // The listener holds the fragment through the captured final target, so it is cleared before
    // the view reference is dropped.
    btnDateChooseView.setOnClickListener(null);
    btnDateChooseView = null;

    this.target = null;
  }
}
