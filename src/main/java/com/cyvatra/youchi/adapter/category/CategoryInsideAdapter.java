/*
 * Lists the products of a sub-category as rows and reports add-to-cart taps. When no view is
 * recycled, getView inflates a row and tags it with a new holder; otherwise it reads the tagged
 * holder. It then fills the image, price, title and briefing from the item at that position. The
 * add-to-cart listener is replaced on each bind and passes the row's position to the
 * ICategoryInsideAdapter given to setICategoryInsideAdapter, which must be set before any tap.
 */
package com.cyvatra.youchi.adapter.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.SubCategoryListBean;

public class CategoryInsideAdapter extends BaseListAdapter<SubCategoryListBean.DataBean.ContentBean> {
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_inside, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SubCategoryListBean.DataBean.ContentBean bean = getData().get(position);

        // The first banner supplies the image key, so each item needs at least one banner entry.
        ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + bean.getCommodityBanner().get(0).getImageKey(), holder.imgLogo, ImageLoad.options());
        holder.tvGoodPrize.setText("¥" + bean.getPrice());
        holder.tvGoodTitle.setText(bean.getProductName());
        // Concatenating with an empty string turns a non-String briefing into text, and a null
        // briefing into the word null.
        holder.tvGoodDesc.setText("" + bean.getBriefing());
        holder.tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mICategoryInsideAdapter.addCart(position);
            }
        });
        return convertView;
    }

    /**
     * Callback for the add-to-cart button; pos is the adapter position of the tapped row.
     */
    public interface ICategoryInsideAdapter{
        void addCart(int pos);
    }

    static class ViewHolder {
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.tv_good_title)
        TextView tvGoodTitle;
        @BindView(R.id.tv_good_desc)
        TextView tvGoodDesc;
        @BindView(R.id.tv_good_prize)
        TextView tvGoodPrize;
        @BindView(R.id.tv_add_cart)
        TextView tvAddCart;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    ICategoryInsideAdapter mICategoryInsideAdapter;
    public void setICategoryInsideAdapter(ICategoryInsideAdapter iCategoryInsideAdapter){
        this.mICategoryInsideAdapter=iCategoryInsideAdapter;
    }
}
