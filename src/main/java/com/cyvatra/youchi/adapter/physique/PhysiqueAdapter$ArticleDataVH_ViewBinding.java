/*
 * Wires an article row's holder to its views: the constructor looks up the picture, title and read
 * button by id inside the row view and stores them in the holder's fields, and unbind clears them
 * again.
 */
package com.cyvatra.youchi.adapter.physique;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.C2RoundAngleImageView;

public class PhysiqueAdapter$ArticleDataVH_ViewBinding<T extends PhysiqueAdapter.ArticleDataVH> implements Unbinder {
  protected T target;

  public PhysiqueAdapter$ArticleDataVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", C2RoundAngleImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnRead = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'mBtnRead'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPicture = null;
    target.mTvTitle = null;
    target.mBtnRead = null;

    this.target = null;
  }
}
