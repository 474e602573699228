/*
 * Binds each order to a reused row view whose ViewHolder is kept in the view's tag. The status
 * text comes from OrderAdapter.getStatusName, so this row and the full order list show the same
 * wording for the same code.
 */
package com.cyvatra.youchi.adapter.order;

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

/**
 * Short order rows for the "my" page: the first product's picture, the order number, the status
 * and the amount paid.
 */
public class MyPageOrderAdapter extends BaseListAdapter<OrdersData.DataBean.ContentBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_my_page_order, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        OrdersData.DataBean.ContentBean order = getData().get(position);
        // Only the first item's picture is shown; an order with no items gets the placeholder,
        // which also replaces a picture left by a recycled row.
        if (order.getOrderItemList().size() > 0) {
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + order.getOrderItemList().get(0).getProductImageKey(), vh.imgLogo, ImageLoad.options());
        } else {
            vh.imgLogo.setImageResource(R.drawable.placeholder);
        }
        vh.tvOrderNum.setText("订单号:" + order.getOrderNo());
        vh.tvOrderStatus.setText(OrderAdapter.getStatusName(order.getOrderStatus()));
        // Dividing by the double 100.0 prints the amount with no fixed format, so 1999 shows
        // ¥19.99 but 2000 shows ¥20.0.
        vh.tvTotlePrize.setText("¥" + order.getActuallyPaid() / 100.0);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_totle_prize)
        TextView tvTotlePrize;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
