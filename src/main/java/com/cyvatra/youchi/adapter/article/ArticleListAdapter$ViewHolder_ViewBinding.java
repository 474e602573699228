/*
 * Finds the five article row views inside the inflated row and stores them in the holder's fields.
 * unbind sets those fields back to null and drops the holder, and a second unbind throws
 * IllegalStateException. ButterKnife.bind locates this class by appending _ViewBinding to the
 * holder's class name, so this class name and its (holder, View) constructor must keep matching
 * it.
 */
package com.cyvatra.youchi.adapter.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.MyListView;

/**
 * Binds the article row views; each id must exist in item_article_list with the declared type.
 */
public class ArticleListAdapter$ViewHolder_ViewBinding<T extends ArticleListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ArticleListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'mLlArticle'", LinearLayout.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvViewCounter = Utils.findRequiredViewAsType(source, R.id.tv_viewCounter, "field 'mTvViewCounter'", TextView.class);
    target.mLvSubArticles = Utils.findRequiredViewAsType(source, R.id.lv_sub_articles, "field 'mLvSubArticles'", MyListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlArticle = null;
    target.mIvPicture = null;
    target.mTvTitle = null;
    target.mTvViewCounter = null;
    target.mLvSubArticles = null;

    // Clearing target is what makes a repeated unbind fail the null check at the top.
    this.target = null;
  }
}
