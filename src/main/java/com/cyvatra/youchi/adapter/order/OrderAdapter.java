/*
 * Binds each goods order to a reused row view whose ViewHolder lives in the view's tag. Every bind
 * builds a new OrderProductAdapter for the order's items, sums their quantities, and sets each
 * action button's visibility from the order's button flags, collapsing the button bar when none is
 * visible. The row frame, a tapped product and every button all report the row position to the
 * IOrderList given to setIOrderList. getStatusName is also used by MyPageOrderAdapter.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.view.MyListView;
import com.cyvatra.youchi.vo.OrdersData;

/**
 * Lists goods orders. Each row shows the order number and status, the order's products in a nested
 * OrderProductAdapter, the item count and amount paid, and the action buttons the server allows.
 * Every action goes to IOrderList with the row position.
 */
public class OrderAdapter extends BaseListAdapter<OrdersData.DataBean.ContentBean> {

    IOrderList mIOrderList;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled view without a holder tag is not reused; a fresh row is inflated in its
        // place.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_orders, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        OrdersData.DataBean.ContentBean order = getData().get(position);
        vh.tvOrderNum.setText("订单号:" + order.getOrderNo());
        vh.tvOrderStatus.setText(getStatusName(order.getOrderStatus()));

        // A new product adapter on every bind means the nested list never keeps items from the
        // order the row held before.
        OrderProductAdapter productAdapter = new OrderProductAdapter();
        productAdapter.setLayoutInflater(inflater);
        // The same item list is walked below to count quantities, so getOrderItemList must not
        // return null or the loop throws.
        productAdapter.update(order.getOrderItemList());
        // A tapped product opens the order, like a tap on the row itself.
        productAdapter.setIOrderProduct(new OrderProductAdapter.IOrderProduct() {
            @Override
            public void frameClick() {
                mIOrderList.gotoDetail(position);
            }
        });
        vh.ivOrderGoods.setAdapter(productAdapter);

        // count adds quantities, not lines: two items with quantities 2 and 3 show 共5件商品.
        int count = 0;
        for (OrdersData.DataBean.ContentBean.OrderItemListBean item : order.getOrderItemList()) {
            count += item.getQty();
        }
        vh.tvSum.setText("共" + count + "件商品");
        // Amounts are in cents: 1999 shows "¥19.99".
        vh.tvTotlePrize.setText("实付:¥" + order.getActuallyPaid() / 100.0);

        // A missing button control object hides every button, because each flag below is read only
        // when ctrl is not null.
        OrdersData.DataBean.ContentBean.ButtonCtrlBean ctrl = order.getButtonCtrl();
        // Every button is set in both directions, since rows are recycled.
        boolean any = false;
        // show returns the flag it applied, so any ends true if at least one button is visible; |=
        // does not short-circuit, so every button is still updated after the first visible one.
        any |= show(vh.tvCancel, ctrl != null && ctrl.isDisplayCancelButton());
        any |= show(vh.tvPay, ctrl != null && ctrl.isDisplayPayButton());
        any |= show(vh.tvConfirm, ctrl != null && ctrl.isDisplayConfirmButton());
        any |= show(vh.tvComment, ctrl != null && ctrl.isDisplayCommentButton());
        any |= show(vh.tvRefund, ctrl != null && ctrl.isDisplayRefundButton());
        any |= show(vh.tvExpress, ctrl != null && ctrl.isDisplayExpressInfoButton());
        // With ctrl null or all six flags false, any stays false and the whole bar collapses.
        vh.llButtons.setVisibility(any ? View.VISIBLE : View.GONE);

        // Listeners are replaced on every bind, so each carries the position of the order the row
        // shows now.
        vh.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.gotoDetail(position);
            }
        });
        // Hidden buttons still get listeners, but a view that is GONE receives no taps.
        vh.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.gotoCancel(position);
            }
        });
        vh.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.gotoPay(position);
            }
        });
        vh.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.gotoConfirn(position);
            }
        });
        vh.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.gotoComment(position);
            }
        });
        vh.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.gotoRefund(position);
            }
        });
        vh.tvExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.gotoExpressInfo(position);
            }
        });
        return convertView;
    }

    /**
     * Applies one visibility and hands the same flag back, so callers can tally whether any button
     * shows.
     */
    private static boolean show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return visible;
    }

    /**
     * The order status text, the same codes OrderDetailActivity shows.
     */
    static String getStatusName(int orderStatus) {
        // Codes go in steps of ten from 0 to 100; any other value, such as 15 or a negative
        // number, falls through to the empty string, while 0 gives 待付款 and 90 gives 已完成.
        switch (orderStatus) {
            case 0:
                return "待付款";
            case 10:
                return "支付中";
            case 20:
                return "待审核";
            case 30:
                return "审核成功";
            case 40:
                return "已取消";
            case 50:
                return "订单无效";
            case 60:
                return "已过期";
            case 70:
                return "待发货";
            case 80:
                return "已发货";
            case 90:
                return "已完成";
            case 100:
                return "交易关闭";
        }
        return "";
    }

    static class ViewHolder {
        @BindView(R.id.ll_frame)
        LinearLayout llFrame;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_order_goods)
        MyListView ivOrderGoods;
        @BindView(R.id.tv_sum)
        TextView tvSum;
        @BindView(R.id.tv_totle_prize)
        TextView tvTotlePrize;
        @BindView(R.id.ll_buttons)
        LinearLayout llButtons;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_confirm)
        TextView tvConfirm;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_refund)
        TextView tvRefund;
        @BindView(R.id.tv_express)
        TextView tvExpress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback gets the position of the order in this list.
     */
    public interface IOrderList {
        /**
         * Called for a tap on the row frame and for a tap on any product in the nested list.
         */
        void gotoDetail(int position);

        void gotoPay(int position);

        void gotoComment(int position);

        void gotoConfirn(int position);

        void gotoRefund(int position);

        void gotoExpressInfo(int position);

        void gotoCancel(int position);
    }

    /**
     * Must be set before rows can be tapped, since the click handlers call it without a null check.
     */
    public void setIOrderList(IOrderList mIOrderList) {
        this.mIOrderList = mIOrderList;
    }
}
