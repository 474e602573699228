package com.cyvatra.youchi.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.vo.OneTextBean;

/**
 * One line of text per row (the category names of the left column). The selected row is drawn on
 * white with the accent colour; the others on grey in black.
 */
public class OneTextAdapter extends BaseListAdapter<OneTextBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_one_text, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OneTextBean bean = getData().get(position);
        holder.tv_name.setText(bean.name);
        if (bean.isSelected) {
            holder.tv_name.setTextColor(Color.parseColor("#be8f59"));
            holder.tv_name.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#000000"));
            holder.tv_name.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
    }
}
