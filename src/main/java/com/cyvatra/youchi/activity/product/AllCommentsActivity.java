/*
 * Shows one commodity's comments as a paged pull-to-refresh list. onCreate binds the views, wires
 * the adapter so a tapped picture opens BigPicActivity with its url, and fires the first request.
 * request() fetches the page held in page, ten items at a time. On success it merges or replaces
 * the list, ends both refresh indicators and advances page. A header pull restarts from page 1,
 * and a footer pull loads the next page.
 */
package com.cyvatra.youchi.activity.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.BigPicActivity;
import com.cyvatra.youchi.adapter.product.ProductDetailCommentAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.view.PullToRefreshView;
import com.cyvatra.youchi.vo.AllComments;

import java.util.HashMap;

public class AllCommentsActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {
    ProductDetailCommentAdapter mProductDetailCommentAdapter;
    @BindView(R.id.lv_comments)
    ListView lvComments;
    @BindView(R.id.layout_refresh)
    PullToRefreshView layoutRefresh;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comments);
        ButterKnife.bind(this);
        // The loading indicator stays up until either request callback hides it.
        showLoading();
        tvTitle.setText("全部评论");

        mProductDetailCommentAdapter = new ProductDetailCommentAdapter();
        mProductDetailCommentAdapter.setContext(this);
        mProductDetailCommentAdapter.setLayoutInflater(LayoutInflater.from(this));
        mProductDetailCommentAdapter.setIBigPic(new ProductDetailCommentAdapter.IBigPic() {
            @Override
            public void gotoBigPic(String url) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                gotoActivityWithData(AllCommentsActivity.this, BigPicActivity.class, bundle, false);
            }
        });
        lvComments.setAdapter(mProductDetailCommentAdapter);

        layoutRefresh.setOnHeaderRefreshListener(this);
        layoutRefresh.setOnFooterRefreshListener(this);
        request();
    }

    /**
     * The 1-based page to fetch next; it only advances after a successful response, so a failed
     * footer load retries the same page.
     */
    int page = 1;

    void request() {
        HashMap<String, Object> params = new HashMap<>();
        // The id extra is concatenated onto "", so a missing extra is sent as the text "null" and
        // does not throw.
        params.put("commodityId", "" + getIntent().getStringExtra("id"));
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/commodity/comment/getCommentByCommodity", params, AllComments.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                AllComments allComments = (AllComments) object;
                // A later page is appended below the comments already shown.
                if (page > 1 && mProductDetailCommentAdapter.getData() != null)
                    allComments.getData().getContent().addAll(0, mProductDetailCommentAdapter.getData());
                // Example: on page 2, ten new comments are prefixed with the ten already shown,
                // and the adapter gets all twenty; on page 1 the list is replaced, which is how a
                // header refresh drops old items.
                mProductDetailCommentAdapter.update(allComments.getData().getContent());
                mProductDetailCommentAdapter.notifyDataSetChanged();
                // Both indicators are ended because this one callback serves both header and
                // footer pulls.
                layoutRefresh.onFooterRefreshComplete();
                layoutRefresh.onHeaderRefreshComplete();
                try {
                    // page now points at the next page to load; after page 1 loads it becomes 2.
                    page++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
                // On failure the list keeps its current items and the server message is shown as a
                // toast.
                hideLoading();
                layoutRefresh.onFooterRefreshComplete();
                layoutRefresh.onHeaderRefreshComplete();
                ShowToast(message);
            }
        });
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Loads the page after the last one that loaded successfully.
        request();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to 1 makes the success handler replace the list rather than append to it.
        page = 1;
        request();
    }
}
