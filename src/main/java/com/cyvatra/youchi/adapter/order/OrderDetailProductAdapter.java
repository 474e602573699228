/*
 * Lists the products of one order on its detail screen, showing each item's image, name, variant
 * name, quantity and unit price. Tapping a row passes its position to the listener set with
 * setIOrderDetailPdAda, which must be set before any tap.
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
import com.cyvatra.youchi.vo.OrderDetail;

public class OrderDetailProductAdapter extends BaseListAdapter<OrderDetail.DataBean.OrderItemListBean> {

    /**
     * Receiver of product taps; null until set.
     */
    IOrderDetailPdAda mIOrderDetailPdAda;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A reused view with no holder in its tag is discarded and a fresh row inflated, so vh is
        // never null below.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_product_in_order, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        OrderDetail.DataBean.OrderItemListBean orderListBean = getData().get(position);
        ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + orderListBean.getProductImageKey(), vh.imgLogo, ImageLoad.options());
        vh.tvGoodTitle.setText("" + orderListBean.getProductName());
        vh.tvGoodStandard.setText("" + orderListBean.getProductSkuName());
        // The quantity is shown after an x, so 3 shows as x3.
        vh.tvGoodCount.setText("x" + orderListBean.getQty());

        // The unit price is held in hundredths and divided by 100.0 with no rounding or fixed
        // digits, so 1250 shows ¥12.5 and 1200 shows ¥12.0.
        vh.tvGoodPrize.setText("¥" + orderListBean.getItemUnitPrice()/100.0);



        // A new listener each bind captures the current position, so a reused row reports the item
        // it now shows.
        vh.rl_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIOrderDetailPdAda.gotoProductDetail(position);
            }
        });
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

    public interface IOrderDetailPdAda {
        void gotoProductDetail(int position);
    }

    public void setIOrderDetailPdAda(IOrderDetailPdAda mIOrderDetailPdAda) {
        this.mIOrderDetailPdAda = mIOrderDetailPdAda;
    }
}
