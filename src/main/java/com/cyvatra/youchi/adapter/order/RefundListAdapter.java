/*
 * Fills one list row per order item when goods are picked for a refund. Each row shows the product
 * image, name, SKU name, unit price and the quantity not yet marked for refund, plus a select icon
 * and add and subtract buttons. Clicks pass only the row position to an IRefundList given through
 * setIRefundList. That callback changes the item fields, and the adapter redraws rows from those
 * fields. Row views are reused through a ViewHolder kept in the view tag.
 */
package com.cyvatra.youchi.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.OrdersData;

public class RefundListAdapter extends BaseListAdapter<OrdersData.DataBean.ContentBean.OrderItemListBean> {

    Context context;
    IRefundList mIRefundList;

    public RefundListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view with no tag is treated like a missing view, so every row past this point
        // has a holder in its tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_shoppingcart, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrdersData.DataBean.ContentBean.OrderItemListBean item = data.get(position);

        // Listeners are set again on every bind so that a recycled row reports its current
        // position, not the one it was first created for.
        viewHolder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIRefundList.select(position);
            }
        });
        viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIRefundList.add(position);
            }
        });
        viewHolder.tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIRefundList.sub(position);
            }
        });

        // The icon depends only on the item's isSelect flag, so the row shows whatever the
        // callback last stored there.
        if (item.isSelect) {
            viewHolder.imgSelect.setImageResource(R.drawable.multi_select_none);
        } else {
            viewHolder.imgSelect.setImageResource(R.drawable.multi_select);
        }
        // Shows quantity ordered minus refundNum, e.g. qty 5 with refundNum 2 shows "3". The "" +
        // makes a String, because setText(int) would read the number as a resource id.
        viewHolder.tvGoodCount.setText("" + (item.getQty()-item.refundNum));
        // The image address is a fixed host prefix followed by the product image key.
        ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.store.example/" + item.getProductImageKey(), viewHolder.imgLogo, ImageLoad.options());
        viewHolder.tvGoodTitle.setText(item.getProductName());
        viewHolder.tvGoodDesc.setText(item.getProductSkuName());
        // The price is stored in hundredths and divided by 100.0 as a double, so 1250 shows
        // "¥12.5" and 1200 shows "¥12.0".
        viewHolder.tvGoodPrize.setText("¥" + (item.getItemUnitPrice() / 100.0));
        return convertView;
    }

    static class  ViewHolder {
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.tv_good_title)
        TextView tvGoodTitle;
        @BindView(R.id.tv_good_desc)
        TextView tvGoodDesc;
        @BindView(R.id.tv_good_prize)
        TextView tvGoodPrize;
        @BindView(R.id.tv_good_count)
        TextView tvGoodCount;
        @BindView(R.id.img_sub)
        ImageView tvSub;
        @BindView(R.id.img_add)
        ImageView tvAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each method gets the adapter position of the clicked row. select matches the select icon,
     * add matches img_add and sub matches img_sub.
     */
    public interface IRefundList {
        void select(int position);
        void add(int position);
        void sub(int position);
    }
    /**
     * Replaces any earlier callback. Row listeners read the field at click time, so a later call
     * also applies to rows already on screen.
     */
    public void setIRefundList(IRefundList iRefundList) {
        this.mIRefundList = iRefundList;
    }
}
