/*
 * Fills browse-history cells from each record's commodity and draws a tick mark only in edit mode.
 * The edit flag lives in the adapter and the tick state lives in each ContentBean. A tap in edit
 * mode flips the bean and redraws only that cell's mark; outside edit mode it asks the Istep host
 * to open the product. setEditMode redraws nothing, so visible cells keep their old marks until
 * the list is redrawn.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.Steps;

/**
 * Browse-history grid cells. Outside edit mode a tap opens the product; in edit mode a tap ticks
 * or unticks the record (ContentBean.isSelect), which the host deletes on leaving edit mode.
 */
public class StepsInsideAdapter extends BaseListAdapter<Steps.DataBean.ContentBean> {

    public interface Istep {
        void gotoDetail(int position);
    }

    private Istep mIstep;
    private boolean isEditMode = false;

    public void setIstep(Istep mIstep) {
        this.mIstep = mIstep;
    }

    /**
     * Entering or leaving edit mode starts with nothing ticked.
     */
    public void setEditMode(boolean editMode) {
        // Ticks are cleared only on a switch from off to on; leaving edit mode keeps them, so the
        // host can read which records were ticked. Setting the same mode twice changes nothing.
        if (isEditMode != editMode && data != null && editMode) {
            for (Steps.DataBean.ContentBean bean : data) {
                bean.setSelect(false);
            }
        }
        isEditMode = editMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_steps, parent, false);
            holder = new ViewHolder();
            holder.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
            holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Steps.DataBean.ContentBean bean = data.get(position);
        Steps.DataBean.ContentBean.CommodityBean commodity = bean.getCommodity();
        // A record without a commodity shows an empty cell and, outside edit mode, ignores taps,
        // since there is no product to open.
        if (commodity != null) {
            holder.tv_name.setText(commodity.getProductName() == null ? "" : commodity.getProductName());
            holder.tv_price.setText("¥" + String.format("%.2f", commodity.getPrice()));
            if (commodity.getIndexImage() != null && commodity.getIndexImage().getImageKey() != null) {
                ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + commodity.getIndexImage().getImageKey(), holder.img_logo, ImageLoad.options());
            } else {
                holder.img_logo.setImageDrawable(null);
            }
        } else {
            holder.tv_name.setText("");
            holder.tv_price.setText("");
            holder.img_logo.setImageDrawable(null);
        }
        // Called on every bind, so a recycled cell shows or hides its mark to match this record
        // and the current mode.
        showSelect(holder, bean);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEditMode is read when the tap happens, not when the cell is bound, so a cell
                // bound before a mode change still acts in the new mode.
                if (isEditMode) {
                    // Only the bean and this cell's mark change; the list is not redrawn.
                    bean.setSelect(!bean.isSelect());
                    showSelect(holder, bean);
                } else if (mIstep != null && bean.getCommodity() != null) {
                    mIstep.gotoDetail(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Outside edit mode the mark is GONE, so it takes no space in the cell.
     */
    private void showSelect(ViewHolder holder, Steps.DataBean.ContentBean bean) {
        if (isEditMode) {
            holder.img_select.setVisibility(View.VISIBLE);
            // Same pair of marks as the cart rows: multi_select_none marks a ticked item.
            holder.img_select.setImageResource(bean.isSelect() ? R.drawable.multi_select_none : R.drawable.multi_select);
        } else {
            holder.img_select.setVisibility(View.GONE);
        }
    }

    private class ViewHolder {
        ImageView img_logo;
        ImageView img_select;
        TextView tv_name;
        TextView tv_price;
    }
}
