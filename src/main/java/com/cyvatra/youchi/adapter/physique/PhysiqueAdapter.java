/*
 * Feeds a RecyclerView timeline that mixes four row kinds: weight and body-fat measurements,
 * habitus records, articles and plain update rows. Each entry's dataType decides the view type.
 * That view type picks which layout and holder are created, and binding branches on the same value
 * to fill the holder's views and attach a click that opens the matching detail screen. The adapter
 * shares one list and one context with its caller, and the context must be an Activity for the
 * habitus and article clicks.
 */
package com.cyvatra.youchi.adapter.physique;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.physical.PhysicalMeasureReportActivity;
import com.cyvatra.youchi.activity.physical.PhysicalTestDetailsActivity;
import com.cyvatra.youchi.activity.physical.utils.PhyFormatUtils;
import com.cyvatra.youchi.activity.product.WebViewActivity;
import com.cyvatra.youchi.fragment.physical.PhysiqueItemType;
import com.cyvatra.youchi.util.ActivityAnimator;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.view.C2RoundAngleImageView;
import com.cyvatra.youchi.vo.article.PictureBean;
import com.cyvatra.youchi.vo.physical.HabitusRecordBean;
import com.cyvatra.youchi.vo.physical.PhysiqueRecordBean;
import com.cyvatra.youchi.vo.physical.TimeLineBodyBean;

import java.util.List;

public class PhysiqueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list itself is kept, not a copy, so changes to it show once the adapter is
     * notified; null means no rows.
     */
    private List<TimeLineBodyBean.DataBean.ContentBean> mData;

    /**
     * Maps dataType to a row kind: 1 gives monthly data, 2 a habitus record and -2 an article.
     * Every other value, such as 0 or 3, falls through to the update row.
     */
    @Override
    public int getItemViewType(int position) {
        int type = mData.get(position).getDataType();
        if (type == 1) return PhysiqueItemType.MONTH_DATA.getKey();
        if (type == 2) return PhysiqueItemType.HABITUS_RECORD.getKey();
        if (type == -2) return PhysiqueItemType.ARTICLE.getKey();
        return PhysiqueItemType.PHYSIQUE_UPDATE.getKey();
    }

    public PhysiqueAdapter(Context context, List<TimeLineBodyBean.DataBean.ContentBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Rows are inflated with no parent, so they carry no layout params, and each holder's
     * constructor adds them through reSetLayout. Any view type that is not article, update or
     * habitus gets a monthly-data holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PhysiqueItemType.ARTICLE.getKey())
            return new ArticleDataVH(View.inflate(mContext, R.layout.physique_article_item, null));
        if (viewType == PhysiqueItemType.PHYSIQUE_UPDATE.getKey())
            return new UpdateDataVH(View.inflate(mContext, R.layout.physique_test_update_item, null));
        else if (viewType == PhysiqueItemType.HABITUS_RECORD.getKey())
            return new HabitusRecordVH(View.inflate(mContext, R.layout.physique_main_record_item, null));
        else
            return new MonthDataVH(View.inflate(mContext, R.layout.physique_month_data_item, null));
    }

    /**
     * Returns the id of the entry at the position; out-of-range positions throw from the list.
     */
    public String getId(int position) {
        return mData.get(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same mapping that chose the holder in onCreateViewHolder, so each cast below
        // matches the holder's class.
        final int viewType = getItemViewType(position);
        TimeLineBodyBean.DataBean.ContentBean bean = mData.get(position);
        if (viewType == PhysiqueItemType.MONTH_DATA.getKey()) {
            MonthDataVH viewHolder = (MonthDataVH) holder;
            final PhysiqueRecordBean physiqueRecord = bean.getPhysiqueRecord();
            // With no record, the row is emptied and opens nothing.
            if (physiqueRecord == null) {
                viewHolder.mTvWeightKg.setText("");
                viewHolder.mTvBodyFatPercent.setText("");
                viewHolder.mTvTime.setText("");
                viewHolder.mLlItem.setOnClickListener(null);
                return;
            }
            // Weight and body fat are shown through formatDouble with kg and % units, and the date
            // through timeFormatMd. The click reads the record captured here, so each rebind
            // installs a listener for the current entry.
            viewHolder.mTvWeightKg.setText(PhyFormatUtils.formatDouble(physiqueRecord.getWeightKg(), "kg"));
            viewHolder.mTvBodyFatPercent.setText(PhyFormatUtils.formatDouble(physiqueRecord.getBodyFatPercent(), "%"));
            viewHolder.mTvTime.setText(PhyFormatUtils.timeFormatMd(physiqueRecord.getTime()));
            viewHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhysicalMeasureReportActivity.class);
                    intent.putExtra("userPhyiqueRecordId", physiqueRecord.getUserPhyiqueRecordId());
                    mContext.startActivity(intent);
                }
            });
        } else if (viewType == PhysiqueItemType.HABITUS_RECORD.getKey()) {
            HabitusRecordVH viewHolder = (HabitusRecordVH) holder;
            final HabitusRecordBean habitusRecord = bean.getHabitusRecord();
            // Without a record or its main habitus, the method returns before touching any view,
            // so the holder keeps what it showed before.
            if (habitusRecord == null) {
                return;
            }
            final HabitusRecordBean.MainHabitusBean habitusBean = habitusRecord.getMainHabitus();
            if (habitusBean == null)
                return;
            viewHolder.mTvType.setText(habitusBean.getName());
            viewHolder.mTvCollectiveTraits.setText(habitusBean.getCollectiveTraits());
            viewHolder.mTvAdjustMethod.setText(habitusBean.getYouchiAdvise());
            // The last-modified date, formatted by timeFormatMd, is put before a fixed caption in
            // the test text.
            viewHolder.mTvPhysicalTest.setText(String.format("%s 体质测试记录", PhyFormatUtils.timeFormatMd(habitusBean.getLastModifedDate())));
            PhyFormatUtils.setUnderLine(viewHolder.mTvCollectiveTraitsTitle, viewHolder.mTvAdjustMethodTitle);
            viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The details screen gets the habitus record id under the key id. The cast
                    // requires mContext to be an Activity; otherwise the click throws
                    // ClassCastException.
                    bundle.putString("id", habitusRecord.getHabitusRecordId());
                    gotoActivityWithData((Activity) mContext, PhysicalTestDetailsActivity.class, bundle, false);
                }
            });
        } else if (viewType == PhysiqueItemType.ARTICLE.getKey()) {
            final ArticleDataVH viewHolder = (ArticleDataVH) holder;
            final TimeLineBodyBean.DataBean.ContentBean.ArticleBean article = bean.getArticle();
            if (article == null) {
                return;
            }
            viewHolder.mTvTitle.setText(article.getTitle());
            PictureBean picture = article.getPicture();
            if (picture != null) {
                String key = picture.getImageKey();
                // The key is appended to a fixed host, so a null key becomes the text "null" in
                // the URL. Without a picture the row's earlier load is dropped and the empty-key
                // image shown.
                ImageLoad.getLoaer(mContext).displayImage("http://images.example/" + key, viewHolder.mIvPicture, ImageLoad.myHeadOptions());
            } else {
                ImageLoad.getLoaer(mContext).displayImage(null, viewHolder.mIvPicture, ImageLoad.myHeadOptions());
            }
            // The read button opens the web view with the is_article_details flag set, passing the
            // title and article id captured when the row was bound.
            viewHolder.mBtnRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", article.getTitle());
                    bundle.putString("articleId", article.getArticleId());
                    bundle.putBoolean("is_article_details", true);
                    gotoActivityWithData((Activity) mContext, WebViewActivity.class, bundle, false);
                }
            });
        }
    }

    /**
     * 带数据跳转
     */
    private void gotoActivityWithData(Activity activity, Class<?> className, Bundle bundle, boolean isFinish) {
        // Copies every extra from the bundle into the intent, starts the screen, then applies the
        // fade transition. Both callers here pass isFinish false, so the current screen stays
        // open.
        Intent intent = new Intent(activity, className);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        ActivityAnimator.fadeAnimation(activity);
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mData == null) return 0;
        return mData.size();
    }

    /**
     * Forces full width and content height, needed because rows inflated without a parent
     * otherwise lack RecyclerView layout params.
     */
    private void reSetLayout(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Holds the monthly row's views; ButterKnife fills the fields from the row, so their names and
     * ids must match the binding class.
     */
    class MonthDataVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_weight_kg)
        TextView mTvWeightKg;
        @BindView(R.id.tv_body_fat_percent)
        TextView mTvBodyFatPercent;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public MonthDataVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            reSetLayout(view);
        }
    }

    /**
     * Holds the habitus row's texts, the two titles that get underlined, and the clickable
     * container.
     */
    class HabitusRecordVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_collective_traits)
        TextView mTvCollectiveTraits;
        @BindView(R.id.tv_collective_traits_title)
        TextView mTvCollectiveTraitsTitle;
        @BindView(R.id.tv_adjust_method)
        TextView mTvAdjustMethod;
        @BindView(R.id.tv_adjust_method_title)
        TextView mTvAdjustMethodTitle;
        @BindView(R.id.tv_physical_test)
        TextView mTvPhysicalTest;
        @BindView(R.id.item_view)
        LinearLayout mItemView;

        public HabitusRecordVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            reSetLayout(view);
        }
    }

    /**
     * Has no bound views, and onBindViewHolder has no branch for this type, so the update layout
     * shows as inflated.
     */
    class UpdateDataVH extends RecyclerView.ViewHolder {

        public UpdateDataVH(View view) {
            super(view);
            reSetLayout(view);

        }
    }

    /**
     * Holds the article picture, title and read button filled by ButterKnife.
     */
    class ArticleDataVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        C2RoundAngleImageView mIvPicture;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.btn_read)
        TextView mBtnRead;

        public ArticleDataVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            reSetLayout(view);
        }
    }
}
