/*
 * Shows the places from a map suggestion reply, one JSONObject per row, with the title above the
 * address in recycled item_search_location rows.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatra.youchi.R;

import org.json.JSONObject;

/**
 * Rows of the map suggestion reply: each a place object with "title" and "address".
 */
public class SearchLocationAdapter extends BaseListAdapter<JSONObject> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_location, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject place = data.get(position);
        // optString does not throw here: a missing key yields the empty fallback, and a number or
        // boolean value is turned into its text; for example 5 shows "5".
        holder.tv_title.setText(place.optString("title", ""));
        holder.tv_address.setText(place.optString("address", ""));
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_address;
    }
}
