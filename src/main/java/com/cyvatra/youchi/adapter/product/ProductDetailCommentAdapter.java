/*
 * Binds each comment to a row view whose child views are found once and kept in a ViewHolder in
 * the tag. The nick name and text fall back to empty, the date passes through formatDate, and the
 * avatar and pictures are loaded from the same image host. Picture views are created in code on
 * each bind, and each has its own listener that passes its full address to IBigPic when one is
 * set.
 */
package com.cyvatra.youchi.adapter.product;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.AllComments;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One product comment per row: avatar, nick name, date, text and its pictures. A tap on a picture
 * hands that picture's address to IBigPic.
 */
public class ProductDetailCommentAdapter extends BaseListAdapter<AllComments.DataBean.ContentBean> {

    private static final String IMAGE_HOST = "http://shopimage.example/";

    public interface IBigPic {
        void gotoBigPic(String url);
    }

    Context context;
    IBigPic mIBigPic;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setIBigPic(IBigPic iBigPic) {
        this.mIBigPic = iBigPic;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A non-null convertView is assumed to carry this adapter's holder in its tag, as set just
        // below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_comment, null);
            holder = new ViewHolder();
            holder.img_avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.tv_nick_name = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.ll_images = (LinearLayout) convertView.findViewById(R.id.ll_images);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AllComments.DataBean.ContentBean bean = getData().get(position);
        holder.tv_nick_name.setText(bean.getUserNickName() == null ? "" : bean.getUserNickName());
        holder.tv_date.setText(formatDate(bean.getCreatedDate()));
        holder.tv_content.setText(bean.getContent() == null ? "" : bean.getContent());
        // The avatar is loaded with the head-picture options, not the plain options used for the
        // comment pictures.
        if (!TextUtils.isEmpty(bean.getUserPic())) {
            ImageLoad.getLoaer(inflater.getContext()).displayImage(IMAGE_HOST + bean.getUserPic(), holder.img_avatar, ImageLoad.myHeadOptions());
        }

        // the row's pictures are rebuilt on every bind, as a recycled row may hold another comment's
        holder.ll_images.removeAllViews();
        List<AllComments.DataBean.ContentBean.ImagesBean> images = bean.getImages();
        if (images == null || images.size() == 0) {
            holder.ll_images.setVisibility(View.GONE);
        } else {
            holder.ll_images.setVisibility(View.VISIBLE);
            // Thumbnails are 80 dp square, converted to pixels for this screen; at density 2.0
            // that is 160 px, with a right margin of 160 / 8 = 20 px.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                    inflater.getContext().getResources().getDisplayMetrics());
            for (AllComments.DataBean.ContentBean.ImagesBean image : images) {
                // url is final so each picture's listener captures its own address rather than the
                // last one in the loop.
                final String url = IMAGE_HOST + image.getImageUrl();
                ImageView imageView = new ImageView(inflater.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(0, 0, size / 8, 0);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoad.getLoaer(inflater.getContext()).displayImage(url, imageView, ImageLoad.options());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no IBigPic set, a tap on a picture does nothing.
                        if (mIBigPic != null) {
                            mIBigPic.gotoBigPic(url);
                        }
                    }
                });
                holder.ll_images.addView(imageView);
            }
        }
        return convertView;
    }

    /**
     * Epoch milliseconds are shown as yyyy-MM-dd; any other text is shown as sent.
     */
    private String formatDate(String date) {
        // Null gives an empty date, and a non-numeric string such as "yesterday" comes back
        // unchanged from the catch below.
        if (date == null) return "";
        try {
            // Long.parseLong rejects decimals, spaces and values outside the long range, and all
            // of these fall through to the raw text.
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(date)));
        } catch (NumberFormatException e) {
            return date;
        }
    }

    private class ViewHolder {
        ImageView img_avatar;
        TextView tv_nick_name;
        TextView tv_date;
        TextView tv_content;
        LinearLayout ll_images;
    }
}
