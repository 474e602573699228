/*
 * Binds each service order to a reused row view whose ViewHolder sits in the view's tag. The name
 * and photo come from the order's sitter snapshot, with empty text and a placeholder when there is
 * none. A click anywhere on the row frame passes that row's position to the IMWOrderList given to
 * setIOrderList.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.MonthSisterOrders;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lists the user's 月嫂 service orders. A tap on a row reports its position to IMWOrderList.
 */
public class MonthWomanOrderAdapter extends BaseListAdapter<MonthSisterOrders.DataBean.ContentBean> {

    IMWOrderList mIMWOrderList;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A view that carries no holder tag is not reused; a freshly inflated row takes its place.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_mw_order, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MonthSisterOrders.DataBean.ContentBean order = getData().get(position);
        vh.tvOrderNum.setText("订单号:" + order.getOrderNo());
        // Prefixing "" turns the value into a String, and a null status name becomes the text
        // "null".
        vh.tvOrderStatus.setText("" + order.getOrderStatusName());
        if (order.getSitterSnapshoot() != null) {
            vh.tvName.setText("" + order.getSitterSnapshoot().getSitterName());
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://shopimage.mall.example/" + order.getSitterSnapshoot().getImageKey(), vh.imgLogo, ImageLoad.options());
        } else {
            vh.tvName.setText("");
            vh.imgLogo.setImageResource(R.drawable.placeholder);
        }
        // getStartDate is read as epoch milliseconds and shown as year-month-day in the device's
        // default time zone.
        vh.tvGoTime.setText("上门时间:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(order.getStartDate())));
        // The paid amount is printed as returned after the ¥ sign, without the division by 100 the
        // goods order adapters apply.
        vh.tvPrize.setText("¥" + order.getActuallyPaid());
        vh.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives only the position captured when this row was last bound,
                // not the order itself.
                mIMWOrderList.gotoMWDetail(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ll_frame)
        LinearLayout llFrame;
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_go_time)
        TextView tvGoTime;
        @BindView(R.id.tv_prize)
        TextView tvPrize;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface IMWOrderList {
        /**
         * position is the index of the tapped order in this adapter's data.
         */
        void gotoMWDetail(int position);
    }

    /**
     * Must be set before rows can be tapped, since the click handler calls it without a null check.
     */
    public void setIOrderList(IMWOrderList mIMWOrderList) {
        this.mIMWOrderList = mIMWOrderList;
    }
}
