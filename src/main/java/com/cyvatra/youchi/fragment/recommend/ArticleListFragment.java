/*
 * Shows a paged list of articles for one category. init reads the category id from the arguments,
 * and requestArticleCategoryList posts getParams (category id, page size 5, page number).
 * UpdateSuccessUI then merges the returned page into mDataList, which the adapter shows. A header
 * pull resets to page 1 under mIsRefresh, and a footer pull advances pageNo under mIsLoadMore.
 * These flags decide whether results replace or extend the list, and which indicator
 * hidePullToRefreshView completes. Failures and empty results attach a retry hint as the list's
 * empty view.
 */
package com.cyvatra.youchi.fragment.recommend;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.article.ArticleListAdapter;
import com.cyvatra.youchi.fragment.BaseFragment;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.LoadingUtil;
import com.cyvatra.youchi.view.NoDataHintView;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.article.ArticleCategoryBean;
import com.cyvatra.youchi.vo.article.ArticleItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * 功能描述：文章列表的tab
 */

public class ArticleListFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    public static final String TAG =ArticleListFragment.class.getSimpleName();
    @BindView(R.id.list_view)
    ListView mListView;

    @BindView(R.id.layout_refresh)
    PullToRefreshView mLayoutRefresh;
    /**
     * Key under which newInstance stores the category that init reads back.
     */
    private static final String PAGE_DATA_BEAN = "page_data_bean";
    /**
     * Flags for the request in flight: mIsRefresh replaces the list from page 1 and mIsLoadMore
     * appends the next page. hidePullToRefreshView clears them.
     */
    private boolean mIsRefresh = false;
    private boolean mIsLoadMore = false;
    /**
     * Page number sent with every request; it starts at 1, a footer pull raises it, and a failed
     * load-more lowers it back.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 5;
    private HashMap<String, Object> mParam;
    private List<ArticleItemBean.DataBean.ContentBean> mDataList;
    private ArticleListAdapter mArticleListAdapter;
    private NoDataHintView mNoDataHintView;
    private String mCategoryId;
    /**
     * Total page count from the last successful response; it is 0 before any response.
     */
    private Integer mTotalPages = 0;

    public static ArticleListFragment newInstance(ArticleCategoryBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        ArticleListFragment articleListFragment = new ArticleListFragment();
        bundle.putSerializable(PAGE_DATA_BEAN, dataBean);
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_article_list_tab;
    }

    @Override
    protected void init() {
        Log.d(TAG, "before: "+pageNo);
        // Reset so that each init starts paging from the first page.
        pageNo = 1;
        Log.d(TAG, "after: "+pageNo);
        mLayoutRefresh.setOnFooterRefreshListener(this);
        mLayoutRefresh.setOnHeaderRefreshListener(this);
        mDataList = new ArrayList<>();
        mParam = new HashMap<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            ArticleCategoryBean.DataBean dataBean = (ArticleCategoryBean.DataBean) arguments.getSerializable(PAGE_DATA_BEAN);
            mCategoryId = dataBean.getId();



            // The first load counts as a refresh, so the header indicator is completed when it
            // returns.
            mIsRefresh = true;
            mArticleListAdapter = new ArticleListAdapter();
            mArticleListAdapter.setLayoutInflater(LayoutInflater.from(mContext));
            mArticleListAdapter.update(mDataList);
            mListView.setAdapter(mArticleListAdapter);
            requestArticleCategoryList();
        } else {
            setEmptyView();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Once pageNo is past the total, no request is made and the footer closes after 500 ms;
        // with 3 total pages and pageNo 4, the pull just ends.
        if (pageNo > mTotalPages) {
            mLayoutRefresh.onDataRefreshComplete();
            mLayoutRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLayoutRefresh.onFooterRefreshComplete();
                }
            }, 500);
            return;
        }
        // The page is raised before the request, and onFail lowers it again.
        pageNo++;
        mIsLoadMore = true;
        requestArticleCategoryList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull always restarts from page 1 and marks the result to replace the list.
        pageNo = 1;
        mIsRefresh = true;
        requestArticleCategoryList();
    }


    private void requestArticleCategoryList() {
        HttpRequest.getInstance().doTaskPost(mContext, "https://shop.example:443/commodity/article/getArticleReleaseByCategoryId", getParams(), ArticleItemBean.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object result) {
                ArticleItemBean bean = (ArticleItemBean) result;
                UpdateSuccessUI(bean);
            }

            @Override
            public void onFail(String err) {
                // A failed load-more asks for the same page next time.
                if (mIsLoadMore) pageNo--;
                hidePullToRefreshView();
                LoadingUtil.hideLoading();
                setEmptyView();
                ShowToast(err);

            }
        });
    }

    private void UpdateSuccessUI(ArticleItemBean bean) {
        if (bean != null) {
            ArticleItemBean.DataBean data = bean.getData();
            if (data != null) {
                mTotalPages=data.getTotalPages();
                List<ArticleItemBean.DataBean.ContentBean> dataList = data.getContent();
                if (dataList != null) {
                    int size = dataList.size();
                    // On refresh, the old items are dropped only if the new page has items, so an
                    // empty first page keeps what was shown. On load-more, the refresh view's
                    // bottom flag is set instead.
                    if (mIsRefresh) {
                        if (size > 0) {
                            mDataList.clear();
                        }
                    } else if (mIsLoadMore) {
                        mLayoutRefresh.setIsBottom(true);
                    }
                    mDataList.addAll(dataList);
                    mArticleListAdapter.notifyDataSetChanged();
                    // An adapter that is still empty after the merge gets the retry hint.
                    if (mArticleListAdapter.getCount() == 0) {
                        setEmptyView();
                    }
                } else {
                    setEmptyView();
                }
            } else {
                setEmptyView();
            }
        } else {
            setEmptyView();
        }
        // The indicators and the loading dialog are closed on every success path, including the
        // empty ones.
        hidePullToRefreshView();
        LoadingUtil.hideLoading();
    }

    private HashMap<String, Object> getParams() {
        Log.d(TAG, "getParams: "+pageNo);
        // The same map is reused, and each call overwrites the three keys with the current values.
        mParam.put("articleCategroyId", mCategoryId);
        mParam.put("pageSize", pageSize);
        mParam.put("pageNo", pageNo);
        return mParam;
    }


    /**
     * 隐藏下拉刷新view
     */
    private void hidePullToRefreshView() {
        // Only one indicator is completed per call, with refresh taking precedence. Its flag is
        // cleared so that the next result is not treated the same way.
        if (mIsRefresh) {
            mLayoutRefresh.onHeaderRefreshComplete();
            mIsRefresh = false;
        } else if (mIsLoadMore) {
            mLayoutRefresh.onFooterRefreshComplete();
            mIsLoadMore = false;
        }
    }


    /**
     * 没有数据的view
     */
    private void setEmptyView() {
        // The hint view is created and attached only once; after that, ListView shows it by itself
        // whenever the adapter is empty.
        if (mNoDataHintView == null) {
            mNoDataHintView = new NoDataHintView(mContext, new MyRefreshListener());
            View hintView = mNoDataHintView.getHintView();
            hintView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            hintView.setVisibility(View.GONE);
            ((ViewGroup) mListView.getParent()).addView(hintView);
            mListView.setEmptyView(hintView);
        }
    }

    /**
     * 如果没有文章数据,点击可以重试刷新
     */
    private class MyRefreshListener extends NoDataHintView.RefreshListener {
        @Override
        public void refresh() {
            // A retry sets neither flag, so its result is appended to the current list at the
            // current pageNo.
            LoadingUtil.startLoading(mContext);
            requestArticleCategoryList();
        }
    }

}
