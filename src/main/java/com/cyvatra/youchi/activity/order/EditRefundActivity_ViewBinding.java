/*
 * Connects EditRefundActivity's fields to views in its layout by id, and wires clicks on six of
 * them to the activity's handler methods. The constructor does all lookups in one pass; a missing
 * view or wrong type fails with the description passed alongside the id. Each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind then nulls every field it
 * set on the activity, and it can run only once.
 */
package com.cyvatra.youchi.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class EditRefundActivity_ViewBinding<T extends EditRefundActivity> implements Unbinder {
  /**
   * This is set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can remove click listeners after the activity's own
   * fields are nulled.
   */
  private View tvBackView;

  private View imgComment1View;

  private View imgComment1DeleteView;

  private View imgComment2View;

  private View imgComment2DeleteView;

  private View tvCommitView;

  public EditRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that both fill a field and get a click handler are looked up once, then cast, so the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_comment1, "field 'imgComment1' and method 'onImgComment1Clicked'");
    target.imgComment1 = Utils.castView(view, R.id.img_comment1, "field 'imgComment1'", ImageView.class);
    imgComment1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgComment1Clicked();
      }
    });
    target.imgComment1Small = Utils.findRequiredViewAsType(source, R.id.img_comment1_small, "field 'imgComment1Small'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_comment1_delete, "field 'imgComment1Delete' and method 'onImgComment1DeleteClicked'");
    target.imgComment1Delete = Utils.castView(view, R.id.img_comment1_delete, "field 'imgComment1Delete'", ImageView.class);
    imgComment1DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgComment1DeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment2, "field 'imgComment2' and method 'onImgComment2Clicked'");
    target.imgComment2 = Utils.castView(view, R.id.img_comment2, "field 'imgComment2'", ImageView.class);
    imgComment2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgComment2Clicked();
      }
    });
    target.imgComment2Small = Utils.findRequiredViewAsType(source, R.id.img_comment2_small, "field 'imgComment2Small'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_comment2_delete, "field 'imgComment2Delete' and method 'onImgComment2DeleteClicked'");
    target.imgComment2Delete = Utils.castView(view, R.id.img_comment2_delete, "field 'imgComment2Delete'", ImageView.class);
    imgComment2DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgComment2DeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onTvCommitClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommitClicked();
      }
    });
    target.fl_1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'fl_1'", FrameLayout.class);
    target.fl_2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'fl_2'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity stop holding its views.
    target.tvBack = null;
    target.tvTitle = null;
    target.etReason = null;
    target.imgComment1 = null;
    target.imgComment1Small = null;
    target.imgComment1Delete = null;
    target.imgComment2 = null;
    target.imgComment2Small = null;
    target.imgComment2Delete = null;
    target.tvCommit = null;
    target.fl_1 = null;
    target.fl_2 = null;

    // Removing the listeners stops the views from keeping this binding, and through it the
    // activity, reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    imgComment1View.setOnClickListener(null);
    imgComment1View = null;
    imgComment1DeleteView.setOnClickListener(null);
    imgComment1DeleteView = null;
    imgComment2View.setOnClickListener(null);
    imgComment2View = null;
    imgComment2DeleteView.setOnClickListener(null);
    imgComment2DeleteView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    // Clearing target makes any later unbind fail at the check above.
    this.target = null;
  }
}
