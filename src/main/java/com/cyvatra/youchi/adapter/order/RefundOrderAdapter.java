/*
 * Renders the list of refund orders. Each row shows the status name, the refund order number, a
 * nested list of the order's products, and cancel, mail-back and handler buttons whose visibility
 * comes from the order's button control flags. Every click, including a tap on a nested product
 * row, is reported with the outer row position to the IOrderList given through setIOrderList. Each
 * bind builds a fresh RefundOrderProductAdapter for the nested list and feeds it the order's item
 * list and this adapter's inflater.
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
import com.cyvatra.youchi.vo.RefundOrders;

public class RefundOrderAdapter extends BaseListAdapter<RefundOrders.DataBean.ContentBean>{

    /**
     * Read only when a click happens, so it must be set before the user taps any row.
     */
    IOrderList mIOrderList;
    /**
     * Overwritten on every getView, so it refers only to the most recently bound row's adapter.
     * Each row's MyListView keeps its own adapter.
     */
    RefundOrderProductAdapter mRefundOrderProductAdapter;
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A reused view that has no tag is inflated again, so the cast in the else branch always
        // finds a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_refund_orders, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RefundOrders.DataBean.ContentBean order = getData().get(position);
        viewHolder.tvOrderStatus.setText(order.getRefundStatusName());
        // The refund order number is shown after a fixed label.
        viewHolder.tvOrderNum.setText("售后单号:"+order.getRefundOrderNo());
        // A new product adapter on every bind means a recycled row never keeps another order's
        // products.
        mRefundOrderProductAdapter = new RefundOrderProductAdapter();
        mRefundOrderProductAdapter.setLayoutInflater(inflater);
        mRefundOrderProductAdapter.update(order.getItemList());
        // The nested frame click forwards the outer position, so tapping a product opens the same
        // detail as tapping the row frame.
        mRefundOrderProductAdapter.setIOrderProduct(new RefundOrderProductAdapter.IOrderProduct() {
            @Override
            public void frameClick() {
                mIOrderList.gotoDetail(position);
            }
        });
        viewHolder.ivOrderGoods.setAdapter(mRefundOrderProductAdapter);
        viewHolder.ll_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.gotoDetail(position);
            }
        });

        // Visibility is set in both branches because a recycled row would otherwise keep the
        // previous order's button state.
        if (order.getButtonCtrl().isDisplayCannel()) {
            viewHolder.tv_cancel.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_cancel.setVisibility(View.GONE);
        }
        if (order.getButtonCtrl().isDisplayExpress()) {
            viewHolder.tv_mailback.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_mailback.setVisibility(View.GONE);
        }
        if (order.getButtonCtrl().isDisplayHandler()) {
            viewHolder.tv_handler.setVisibility(View.GONE);
        }else {
            viewHolder.tv_handler.setVisibility(View.GONE);
        }
        // Click listeners are attached again on every bind so each one captures the position of
        // the order now shown.
        viewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.cancel(position);
            }
        });
        viewHolder.tv_mailback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.express(position);
            }
        });
        viewHolder.tv_handler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderList.handle(position);
            }
        });

        // The button bar and its divider appear when any of the three flags is true. For example,
        // with only isDisplayExpress true, the bar shows with just the mail-back button.
        if (order.getButtonCtrl().isDisplayCannel() || order.getButtonCtrl().isDisplayExpress() || order.getButtonCtrl().isDisplayHandler()) {
            viewHolder.ll_buttons.setVisibility(View.VISIBLE);
            viewHolder.v_line11.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_buttons.setVisibility(View.GONE);
            viewHolder.v_line11.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_order_goods)
        MyListView ivOrderGoods;
        @BindView(R.id.tv_sum)
        TextView tvSum;
        @BindView(R.id.tv_totle_prize)
        TextView tv_totle_prize;
        @BindView(R.id.tv_trans)
        TextView tvTrans;
        @BindView(R.id.tv_mailback)
        TextView tv_mailback;
        @BindView(R.id.tv_cancel)
        TextView tv_cancel;
        @BindView(R.id.tv_handler)
        TextView tv_handler;
        @BindView(R.id.ll_frame)
        LinearLayout ll_frame;
        @BindView(R.id.ll_buttons)
        LinearLayout ll_buttons;
        @BindView(R.id.v_line11)
        View v_line11;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * gotoDetail comes from the row frame or a nested product tap. cancel, express and handle come
     * from tv_cancel, tv_mailback and tv_handler. Each gets the outer row position.
     */
    public interface IOrderList {
        void gotoDetail(int position);
        void cancel(int position);
        void express(int position);
        void handle(int position);
    }
    /**
     * Replaces any earlier callback. Existing row listeners pick up the new one, since they read
     * the field at click time.
     */
    public void setIOrderList(IOrderList mIOrderList) {
        this.mIOrderList = mIOrderList;
    }
}
