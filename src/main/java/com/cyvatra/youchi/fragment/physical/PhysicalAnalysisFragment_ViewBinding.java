/*
 * Attaches a debounced click listener to PhysicalAnalysisFragment's date-choose button that
 * forwards the clicked view to onViewClicked, and removes it on unbind. No fragment fields are
 * filled, so unbind only clears that listener and the stored target.
 */
package com.cyvatra.youchi.fragment.physical;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class PhysicalAnalysisFragment_ViewBinding<T extends PhysicalAnalysisFragment> implements Unbinder {
  protected T target;

  private View btnDateChooseView;

  public PhysicalAnalysisFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // Reads the target field directly; after the first call it is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnDateChooseView.setOnClickListener(null);
    btnDateChooseView = null;

    target = null;
  }
}
