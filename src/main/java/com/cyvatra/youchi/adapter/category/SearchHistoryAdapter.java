package com.cyvatra.youchi.adapter.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatra.youchi.adapter.BaseListAdapter;

/**
 * One search word per row. (Its hosts only declare a field of this type.)
 */
public class SearchHistoryAdapter extends BaseListAdapter<String> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getData().get(position));
        return convertView;
    }
}
