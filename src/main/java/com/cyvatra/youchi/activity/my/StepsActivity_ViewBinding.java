/*
 * Binds StepsActivity's title, a GridView, a delete image, back and right texts and a
 * PullToRefreshView. Taps on the delete image, back and right views go to onTvImgClicked,
 * onTvBackClicked and onTvRightClicked. The views without handlers are looked up first here, but
 * any missing view still aborts the whole bind. unbind() clears the six fields, then the three
 * listeners, then target, so it works once.
 */
package com.cyvatra.youchi.activity.my;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.PullToRefreshView;

public class StepsActivity_ViewBinding<T extends StepsActivity> implements Unbinder {
  protected T target;

  private View imgDeleteView;

  private View tvBackView;

  private View tvRightView;

  public StepsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field is named lvSteps but must be a GridView, so a ListView at this id fails the type
    // check.
    target.lvSteps = Utils.findRequiredViewAsType(source, R.id.lv_steps, "field 'lvSteps'", GridView.class);
    // img_delete uses its snake_case name as the activity field, so the two spellings must match.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onTvImgClicked'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvImgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onTvBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    // Right-side taps call onTvRightClicked.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onTvRightClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightClicked();
      }
    });
    // Bound by type only and given no listener here.
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lvSteps = null;
    target.img_delete = null;
    target.tvBack = null;
    target.tvRight = null;
    target.layout_refresh = null;

    // Listener views are detached in the order they were bound.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
