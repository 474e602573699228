/*
 * Binds each favourite's name, description, two-decimal price and picture, and reports row taps
 * and delete taps to the IMyCollectadapter host with the row position. The host registers with
 * setmIMyCollectadapter; until then taps do nothing.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.MyCollections;

/**
 * Favourite product rows. A tap on the row opens the product, the delete label removes it from
 * the favourites; the host gets the row position.
 */
public class MyCollectAdapter extends BaseListAdapter<MyCollections.DataBean.ContentBean> {

    /**
     * Positions index the adapter's current list, so the host reads the record from getData before
     * acting.
     */
    public interface IMyCollectadapter {
        void delete(int pos);

        void gotoDetail(int pos);
    }

    private IMyCollectadapter mIMyCollectadapter;

    public void setmIMyCollectadapter(IMyCollectadapter mIMyCollectadapter) {
        this.mIMyCollectadapter = mIMyCollectadapter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_collect, parent, false);
            holder = new ViewHolder();
            holder.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyCollections.DataBean.ContentBean bean = data.get(position);
        holder.tv_name.setText(bean.getProductName() == null ? "" : bean.getProductName());
        holder.tv_desc.setText(bean.getDescription() == null ? "" : bean.getDescription());
        // The price is rounded to two decimals using the default locale; for example 12.5 shows
        // "¥12.50" and 9.999 shows "¥10.00".
        holder.tv_price.setText("¥" + String.format("%.2f", bean.getPrice()));
        // When there is no key the picture is cleared, so a recycled row does not keep the
        // previous product's image.
        if (bean.getIndexImage() != null && bean.getIndexImage().getImageKey() != null) {
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + bean.getIndexImage().getImageKey(), holder.img_logo, ImageLoad.options());
        } else {
            holder.img_logo.setImageDrawable(null);
        }
        // Listeners are replaced on every bind and capture this call's position, so recycled rows
        // point at the right record.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIMyCollectadapter != null) {
                    mIMyCollectadapter.gotoDetail(position);
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIMyCollectadapter != null) {
                    mIMyCollectadapter.delete(position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView img_logo;
        TextView tv_name;
        TextView tv_desc;
        TextView tv_price;
        TextView tv_delete;
    }
}
