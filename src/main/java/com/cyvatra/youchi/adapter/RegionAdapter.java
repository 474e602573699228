/*
 * Lists area names from a string list, one recycled item_location_name row each, and leaves taps
 * to the screen.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatra.youchi.R;

/**
 * Area (district) names, one row each; the screen handles the row taps.
 */
public class RegionAdapter extends BaseListAdapter<String> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_location_name, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are rebound from data every time, so a recycled row always shows the name at its
        // current position.
        holder.tv_name.setText(data.get(position));
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
    }
}
