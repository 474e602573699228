/*
 * Binds RecommendFragment's tab layout, view pager and tip button, and sends clicks on the message
 * button and the search view to two separate no-argument handlers on the fragment. unbind nulls
 * the three fields, removes both listeners and drops the fragment. It throws if called a second
 * time.
 */
package com.cyvatra.youchi.fragment.maintab;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  private View btnMsgView;

  private View searchView;

  public RecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // mTipButton is taken as a plain View with no cast, so a view of any type with this id fits.
    target.mTipButton = Utils.findRequiredView(source, R.id.btn_tip, "field 'mTipButton'");
    view = Utils.findRequiredView(source, R.id.btn_Msg, "method 'onStartMessageClicked'");
    btnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // These handlers take no argument, so the clicked view is not passed on; each view has its
        // own handler instead.
        target.onStartMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "method 'onEdGotoSearchClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEdGotoSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTipButton = null;

    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
    // Both listeners are cleared before target is dropped, since each captures the fragment.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
