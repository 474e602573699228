/*
 * Attaches an article sub-item holder's picture, title, view counter and divider views from a row
 * view, and detaches them on unbind. The divider is fetched as a plain View, so no type cast
 * applies to it. unbind nulls all four fields and the target, and it throws if called again.
 */
package com.cyvatra.youchi.adapter.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

public class SubArticleListAdapter$ViewHolder_ViewBinding<T extends SubArticleListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SubArticleListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvViewCounter = Utils.findRequiredViewAsType(source, R.id.tv_viewCounter, "field 'mTvViewCounter'", TextView.class);
    target.mDividerLineView = Utils.findRequiredView(source, R.id.divider_line_view, "field 'mDividerLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPicture = null;
    target.mTvTitle = null;
    target.mTvViewCounter = null;
    target.mDividerLineView = null;

    this.target = null;
  }
}
