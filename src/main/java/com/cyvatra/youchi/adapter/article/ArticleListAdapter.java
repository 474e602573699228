/*
 * Each row shows one article, with its sub-articles in a nested list whose adapter belongs to the
 * row's ViewHolder and is refilled on every bind. The holder is built once per row view and kept
 * in the view's tag. A click on the article or on a nested item goes through openArticle, which
 * starts the screen from the inflater's context and runs the fade when that context is an
 * Activity.
 */
package com.cyvatra.youchi.adapter.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.product.WebViewActivity;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.util.ActivityAnimator;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.view.MyListView;
import com.cyvatra.youchi.vo.article.ArticleItemBean;
import com.cyvatra.youchi.vo.article.PictureBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表：每行一篇主文章（图片、标题、阅读数），下面是它的子文章（SubArticleListAdapter）。
 * 点主文章或子文章都在 WebViewActivity 里打开该文章。
 */
public class ArticleListAdapter extends BaseListAdapter<ArticleItemBean.DataBean.ContentBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article_list, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView, this);

        final ArticleItemBean.DataBean.ContentBean bean = data.get(position);
        if (bean == null) {
            return convertView;
        }
        holder.mTvTitle.setText(bean.getTitle());
        // %d needs an integral value from getViewCounter, or String.format throws; a count of 12
        // shows "12阅读数".
        holder.mTvViewCounter.setText(String.format("%d阅读数", bean.getViewCounter()));
        PictureBean picture = bean.getPicture();
        if (picture != null) {
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + picture.getImageKey(), holder.mIvPicture, ImageLoad.options());
        }
        // 主文章
        holder.mLlArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is captured here, so each bind replaces the listener with one for the
                // article the row shows now.
                openArticle(bean.getTitle(), bean.getArticleId());
            }
        });
        // 子文章
        List<ArticleItemBean.DataBean.ContentBean.SubReleaseBean> subList = bean.getSubRelease();
        if (subList == null) {
            // Substituting an empty list means the nested adapter is always handed a list and the
            // visibility check below cannot fail on null.
            subList = new ArrayList<>();
        }
        holder.mSubAdapter.update(subList);
        // Visibility is set in both directions because row views are reused; a row with no
        // sub-articles takes no space at all.
        holder.mLvSubArticles.setVisibility(subList.isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * 打开文章详情
     */
    void openArticle(String title, String articleId) {
        // The screen is started from the inflater's context; the three extras carry the title, the
        // article id and the article-details flag.
        Context context = inflater.getContext();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.PAGE_TITLE, title);
        intent.putExtra(WebViewActivity.ARTICLE_ID, articleId);
        intent.putExtra(WebViewActivity.IS_ARTICLE_DETAILS, true);
        context.startActivity(intent);
        // The cast needs an Activity, so with any other context the screen still opens but without
        // the fade.
        if (context instanceof Activity) {
            ActivityAnimator.fadeAnimation((Activity) context);
        }
    }

    static class ViewHolder {
        @BindView(R.id.ll_article)
        LinearLayout mLlArticle;
        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_viewCounter)
        TextView mTvViewCounter;
        @BindView(R.id.lv_sub_articles)
        MyListView mLvSubArticles;

        /**
         * Created once per row view and reused for whichever article that row shows later.
         */
        SubArticleListAdapter mSubAdapter;

        private ViewHolder(View itemView, final ArticleListAdapter parentAdapter) {
            ButterKnife.bind(this, itemView);
            mSubAdapter = new SubArticleListAdapter();
            // Takes the parent's inflater as it is when the row is first made, so the parent needs
            // its inflater before any row is created.
            mSubAdapter.setLayoutInflater(parentAdapter.inflater);
            mLvSubArticles.setAdapter(mSubAdapter);
            mLvSubArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The position is resolved against the sub adapter's current data, so a tap
                    // opens a sub-article of the article the row shows now, not the one it showed
                    // when this listener was set in the constructor.
                    ArticleItemBean.DataBean.ContentBean.SubReleaseBean sub = mSubAdapter.getData().get(position);
                    if (sub != null) {
                        parentAdapter.openArticle(sub.getTitle(), sub.getArticleId());
                    }
                }
            });
        }

        /**
         * 行视图第一次绑定时创建 holder 并放进 tag，之后复用
         */
        static ViewHolder getHolder(View itemView, ArticleListAdapter parentAdapter) {
            ViewHolder holder = (ViewHolder) itemView.getTag();
            if (holder == null) {
                holder = new ViewHolder(itemView, parentAdapter);
                itemView.setTag(holder);
            }
            return holder;
        }
    }
}
