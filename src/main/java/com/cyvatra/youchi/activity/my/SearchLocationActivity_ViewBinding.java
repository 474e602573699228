/*
 * Binds SearchLocationActivity's layout views to its fields and routes taps on the cancel text and
 * back image to the matching handlers, both of which finish the activity. unbind nulls the fields,
 * detaches both listeners and can run once. Every lookup is required, so the layout must contain
 * all five ids or binding throws.
 */
package com.cyvatra.youchi.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class SearchLocationActivity_ViewBinding<T extends SearchLocationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear this view's listener.
   */
  private View tvCancelClickView;

  private View imgBackClickView;

  public SearchLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edGotoSearch = Utils.findRequiredViewAsType(source, R.id.ed_gotoSearch, "field 'edGotoSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    // The field and handler names keep their underscore spelling, matching the activity's members.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onimg_back'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onimg_back();
      }
    });
    // The list and the no-data frame get no listeners here; the activity sets the list's item
    // listener itself.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edGotoSearch = null;
    target.tvCancel = null;
    target.img_back = null;
    target.lv = null;
    target.ll_nodata = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;

    this.target = null;
  }
}
