/*
 * Binds PhysicalTestDetailsActivity's view fields by id and routes the back button to
 * onViewClicked. The constructor looks up each required view and assigns it to the target, and
 * unbind clears those fields and the click listener. A second unbind throws because target is
 * already null.
 */
package com.cyvatra.youchi.activity.physical;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class PhysicalTestDetailsActivity_ViewBinding<T extends PhysicalTestDetailsActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  /**
   * findRequiredView and findRequiredViewAsType fail with an IllegalStateException naming the
   * field when the layout lacks the id, so layout ids and these lookups must match.
   */
  public PhysicalTestDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvHabitusType = Utils.findRequiredViewAsType(source, R.id.tv_habitus_type, "field 'mTvHabitusType'", TextView.class);
    target.mTvYouchiAdvise = Utils.findRequiredViewAsType(source, R.id.tv_YouchiAdvise, "field 'mTvYouchiAdvise'", TextView.class);
    target.mTvCollectiveTraits = Utils.findRequiredViewAsType(source, R.id.tv_collectiveTraits, "field 'mTvCollectiveTraits'", TextView.class);
    target.mTvBodyTraits = Utils.findRequiredViewAsType(source, R.id.tv_bodyTraits, "field 'mTvBodyTraits'", TextView.class);
    target.mTvCommonPerformance = Utils.findRequiredViewAsType(source, R.id.tv_commonPerformance, "field 'mTvCommonPerformance'", TextView.class);
    target.mTvMentalityTraits = Utils.findRequiredViewAsType(source, R.id.tv_mentalityTraits, "field 'mTvMentalityTraits'", TextView.class);
    target.mTvMorbidity = Utils.findRequiredViewAsType(source, R.id.tv_morbidity, "field 'mTvMorbidity'", TextView.class);
    target.mTvAdaptiveCapacity = Utils.findRequiredViewAsType(source, R.id.tv_adaptiveCapacity, "field 'mTvAdaptiveCapacity'", TextView.class);
    target.mTvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'mTvMain'", TextView.class);
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'mTvSub'", TextView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // The button is kept so unbind can remove its listener.
    btnBackView = view;
    // The debouncing listener drops further clicks that arrive before the first one has finished,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvHabitusType = null;
    target.mTvYouchiAdvise = null;
    target.mTvCollectiveTraits = null;
    target.mTvBodyTraits = null;
    target.mTvCommonPerformance = null;
    target.mTvMentalityTraits = null;
    target.mTvMorbidity = null;
    target.mTvAdaptiveCapacity = null;
    target.mTvMain = null;
    target.mTvSub = null;
    target.mStatusBar = null;

    // Removing the listener stops a later click from calling the activity after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
