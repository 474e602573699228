/*
 * Draws each tab from its HorizonData. Text, text colour, underline colour and underline
 * visibility are all read from the item on every bind, so changing the items and calling update
 * restyles the tabs.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.vo.HorizonData;

/**
 * Tabs of the horizontal order filter (全部, 待付款, ...). A tab shows its text in its colour and, when
 * marked with setShow(true), an underline in the same colour.
 */
public class HorizonAdapter extends BaseListAdapter<HorizonData> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_horizon, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        HorizonData horizonData = getData().get(position);
        vh.tvText.setText(horizonData.getText());
        // These setters take a colour value, not a resource id, so the data must hold resolved
        // ARGB ints.
        vh.tvText.setTextColor(horizonData.getTextColor());
        vh.vLine.setBackgroundColor(horizonData.getBackgroundColor());
        // INVISIBLE rather than GONE keeps the underline's space, so marked and unmarked tabs stay
        // the same height.
        vh.vLine.setVisibility(horizonData.isShow() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.v_line)
        View vLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
