/*
 * Fills one list row per search hit from the list held by BaseListAdapter. getView either inflates
 * a new row and caches its four child views in a ViewHolder stored as the row's tag, or reuses a
 * recycled row through that tag. It then writes name, briefing and price, and loads the first
 * banner picture into the logo when the product has any.
 */
package com.cyvatra.youchi.adapter.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.SearchGoods;

/**
 * One found product per row: first banner picture, name, briefing and price. The host opens the
 * product on a row tap.
 */
public class SearchResultAdapter extends BaseListAdapter<SearchGoods.DataBean.ContentBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the layout_* attributes of the row's root are not applied.
            convertView = inflater.inflate(R.layout.item_search_result, null);
            holder = new ViewHolder();
            holder.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
            holder.tv_good_title = (TextView) convertView.findViewById(R.id.tv_good_title);
            holder.tv_good_desc = (TextView) convertView.findViewById(R.id.tv_good_desc);
            holder.tv_good_prize = (TextView) convertView.findViewById(R.id.tv_good_prize);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchGoods.DataBean.ContentBean bean = getData().get(position);
        holder.tv_good_title.setText(bean.getProductName());
        // A null briefing is shown as empty text.
        holder.tv_good_desc.setText(bean.getBriefing() == null ? "" : bean.getBriefing());
        // The price is appended to the yuan sign as given, so 12.5 is shown as "¥12.5".
        holder.tv_good_prize.setText("¥" + bean.getPrice());
        // Only the first banner picture is used; its image key is appended to the image host base
        // path.
        if (bean.getCommodityBanner() != null && bean.getCommodityBanner().size() > 0) {
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + bean.getCommodityBanner().get(0).getImageKey(), holder.img_logo, ImageLoad.options());
        }
        return convertView;
    }

    /**
     * Holds the row's child views so that findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        ImageView img_logo;
        TextView tv_good_title;
        TextView tv_good_desc;
        TextView tv_good_prize;
    }
}
