/*
 * Binds TabFragment1's views from an inflated hierarchy and routes two debounced clicks to the
 * fragment's onBtnTest1Clicked and onViewClicked methods. unbind undoes all of it: it nulls the
 * target's fields, removes both listeners and forgets the target. A second unbind throws, because
 * the target is already cleared.
 */
package com.cyvatra.youchi.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;

public class TabFragment1_ViewBinding<T extends TabFragment1> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can detach the listener after the target's own field has been nulled.
   */
  private View btnTest1View;

  private View rlAllMWsView;

  public TabFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is absent, binding fails and the quoted text names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.btn_test1, "field 'btnTest1' and method 'onBtnTest1Clicked'");
    target.btnTest1 = Utils.castView(view, R.id.btn_test1, "field 'btnTest1'", Button.class);
    btnTest1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTest1Clicked();
      }
    });
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", MyListView.class);
    target.lvMonthwoman = Utils.findRequiredViewAsType(source, R.id.lv_monthwoman, "field 'lvMonthwoman'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.rl_allMWs, "field 'rlAllMWs' and method 'onViewClicked'");
    target.rlAllMWs = Utils.castView(view, R.id.rl_allMWs, "field 'rlAllMWs'", RelativeLayout.class);
    rlAllMWsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTest1 = null;
    target.lvRecommend = null;
    target.lvMonthwoman = null;
    target.rlAllMWs = null;
    target.scrollview = null;

    // The listeners are reached through the stored views because the target's fields were nulled
    // just above.
    btnTest1View.setOnClickListener(null);
    btnTest1View = null;
    rlAllMWsView.setOnClickListener(null);
    rlAllMWsView = null;

    this.target = null;
  }
}
