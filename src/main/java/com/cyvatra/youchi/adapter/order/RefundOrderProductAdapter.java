/*
 * Renders the products of a single refund order inside one row of RefundOrderAdapter, showing
 * image, name, SKU name, refund quantity and unit price. A tap on any product frame calls
 * IOrderProduct.frameClick with no position. The owner set through setIOrderProduct supplies its
 * own context, such as the outer row position.
 */
package com.cyvatra.youchi.adapter.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.RefundOrders;

public class RefundOrderProductAdapter extends BaseListAdapter<RefundOrders.DataBean.ContentBean.ItemListBean> {

    IOrderProduct mIOrderProduct;


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // Reuses a tagged view, otherwise inflates item_product_in_order and stores a new holder
        // in its tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_product_in_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener does not pass the product position, so every product in one order triggers
        // the same callback.
        viewHolder.rl_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderProduct.frameClick();
            }
        });
        // getData comes from BaseListAdapter and holds the list given through update.
        RefundOrders.DataBean.ContentBean.ItemListBean item = getData().get(position);
        ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.store.example/" + item.getProductImageKey(), viewHolder.imgLogo, ImageLoad.options());
        viewHolder.tvGoodTitle.setText("" + item.getProductName());
        viewHolder.tvGoodStandard.setText("" + item.getProductSkuName());
        // Shows the refund quantity with an "x" prefix, e.g. 2 shows "x2".
        viewHolder.tvGoodCount.setText("x" + item.getRefundQty());
        // Divides the hundredths value by 100.0, so 4500 shows "¥45.0".
        viewHolder.tvGoodPrize.setText("¥" + (item.getItemUnitPrice() / 100.0));

        return convertView;
    }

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
        @BindView(R.id.rl_frame)
        RelativeLayout rl_frame;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * frameClick takes no argument. The receiver decides what a tap means from its own state.
     */
    public interface IOrderProduct {
        void frameClick();
    }

    public void setIOrderProduct(IOrderProduct iOrderProduct) {
        this.mIOrderProduct = iOrderProduct;
    }
}
