/*
 * Shows an article's sub-releases as list rows with a title, view count, picture and divider.
 * getView inflates a row only when none is recycled, then gets its holder through
 * ViewHolder.getHolder, which creates and tags a holder on first use. It fills the row from the
 * item at that position in getData. The row is left as inflated or recycled when the data list or
 * the item is null.
 */
package com.cyvatra.youchi.adapter.article;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.article.ArticleItemBean;
import com.cyvatra.youchi.vo.article.PictureBean;

import java.util.List;

public class SubArticleListAdapter extends BaseListAdapter<ArticleItemBean.DataBean.ContentBean.SubReleaseBean> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.article_item_sub_layout, null);
        }

        ViewHolder holder = ViewHolder.getHolder(convertView);

        List<ArticleItemBean.DataBean.ContentBean.SubReleaseBean> result = getData();
        if (result != null) {
            ArticleItemBean.DataBean.ContentBean.SubReleaseBean bean = result.get(position);
            if (bean != null) {
                holder.mTvTitle.setText(bean.getTitle());
                // The view count is inserted as an integer into a fixed format string through %d.
                holder.mTvViewCounter.setText(String.format("%d阅读数", bean.getViewCounter()));

                PictureBean picture = bean.getPicture();
                // When there is no picture, no image load starts, and the image view keeps
                // whatever it showed before.
                if (picture != null) {
                    ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + picture.getImageKey(), holder.mIvPicture, ImageLoad.myHeadOptions());
                }

                // no divider after the last item
                holder.mDividerLineView.setVisibility(position == result.size() - 1 ? View.GONE : View.VISIBLE);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_viewCounter)
        TextView mTvViewCounter;
        @BindView(R.id.divider_line_view)
        View mDividerLineView;

        private ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Caches the holder in the view's tag, so the id lookups run once per inflated view and
         * later calls return the tagged holder.
         */
        public static ViewHolder getHolder(View itemView) {
            ViewHolder holder = (ViewHolder) itemView.getTag();
            if (holder == null) {
                holder = new ViewHolder(itemView);
                itemView.setTag(holder);
            }

            return holder;
        }
    }
}
