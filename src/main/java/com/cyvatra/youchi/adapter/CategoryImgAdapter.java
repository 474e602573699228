/*
 * List adapter over image keys: each row shows the image at a fixed URL prefix plus its string. An
 * optional fixed image size is applied only when a row view is first inflated. setWidthHeight
 * should therefore be called before the list builds its rows, because recycled rows keep whatever
 * size they were given.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.ImageLoad;

public class CategoryImgAdapter extends BaseListAdapter<String> {
    /**
     * Zero in width means "no override", leaving the size from the item layout.
     */
    int width = 0;
    int height = 0;

    public void setWidthHeight(int width, int height) {
        this.height = height;
        this.width = width;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_right, null);
            holder = new ViewHolder();
            holder.img_main = (ImageView) convertView.findViewById(R.id.img_main);
            // Only width is checked, so a nonzero width with height still 0 sets the height to 0.
            if (width != 0) {
                // The cast requires the image's parent in item_category_right to be a
                // LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.img_main.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                holder.img_main.setLayoutParams(layoutParams);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is loaded on every bind rather than only on inflation, so recycled rows show
        // the current item.
        ImageLoad.getLoaer(inflater.getContext()).displayImage("http://cdn.pictures.example/"+ data.get(position), holder.img_main, ImageLoad.options());

        return convertView;
    }

    private class ViewHolder{
        ImageView img_main;
    }
}
