/*
 * Fills each ordered-item row with the product picture, name, sku name, count and unit price. The
 * row views are bound through ButterKnife in the holder's constructor, and the holder is kept in
 * the view's tag.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.PrepareOrder;

/**
 * The goods of the order being confirmed, one row per item (picture, name, sku, unit price, count).
 */
public class ConfirmorderAdapter extends BaseListAdapter<PrepareOrder.DataBean.OrderItemListBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled view without a tag is treated like no view at all and replaced by a fresh
        // inflation, so the cast below only ever sees a ViewHolder tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_product_in_order, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PrepareOrder.DataBean.OrderItemListBean item = getData().get(position);
        ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + item.getProductImageKey(), vh.imgLogo, ImageLoad.options());
        // Concatenating with "" turns the value into text, so a null name or sku prints as the
        // word "null".
        vh.tvGoodTitle.setText("" + item.getProductName());
        vh.tvGoodStandard.setText("" + item.getProductSkuName());
        // The count is prefixed with x; for example a qty of 3 shows "x3".
        vh.tvGoodCount.setText("x" + item.getQty());
        // The unit price is in cents: 1999 shows "¥19.99".
        vh.tvGoodPrize.setText("¥" + item.getItemUnitPrice() / 100.0);
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; the generated binding fills its
     * annotated fields.
     */
    static class ViewHolder {
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.tv_good_title)
        TextView tvGoodTitle;
        @BindView(R.id.tv_good_standard)
        TextView tvGoodStandard;
        @BindView(R.id.tv_good_prize)
        TextView tvGoodPrize;
        @BindView(R.id.tv_good_count)
        TextView tvGoodCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
