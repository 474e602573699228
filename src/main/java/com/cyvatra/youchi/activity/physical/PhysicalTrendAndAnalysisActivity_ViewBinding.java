/*
 * Fills the three @BindView fields of PhysicalTrendAndAnalysisActivity and attaches its @OnClick
 * back handler; the activity gets this binding from ButterKnife.bind(this). unbind() nulls the
 * fields, detaches the listener and marks the binding spent.
 */
package com.cyvatra.youchi.activity.physical;

import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Binds the status bar, tab layout and pager of PhysicalTrendAndAnalysisActivity and its back
 * button.
 */
public class PhysicalTrendAndAnalysisActivity_ViewBinding<T extends PhysicalTrendAndAnalysisActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  public PhysicalTrendAndAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // There is no cast here, so status_bar may be any View.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_trend_analysis, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_trend_analysis, "field 'mViewPager'", ViewPager.class);
    // btn_back has a handler but no field, so btnBackView is the only reference to this view; the
    // lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because onViewClicked() takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener frees the activity reference captured by the anonymous listener.
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
