/*
 * At construction, assigns the fragment's list view and refresh container from the inflated view
 * by id; unbind clears them. unbind works once: target is null afterwards, so a second call
 * throws.
 */
package com.cyvatra.youchi.fragment.recommend;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.view.PullToRefreshView;

/**
 * Binds the article list and its pull-to-refresh container; a missing id throws at construction.
 */
public class ArticleListFragment_ViewBinding<T extends ArticleListFragment> implements Unbinder {
  protected T target;

  public ArticleListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mLayoutRefresh'", PullToRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target cleared and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mLayoutRefresh = null;

    // Dropping the reference keeps this binding from holding the fragment.
    this.target = null;
  }
}
