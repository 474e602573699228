/*
 * List adapter for credential detail images. Each row loads its image from a fixed URL prefix plus
 * the image key. It then sizes the image to the full screen width, with the height scaled from the
 * image's own width and height. Sizing is redone on every bind, because recycled rows can hold
 * images of different shapes.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.MonthSisters;

public class MonthWomanCredentialAdapter extends BaseListAdapter<MonthSisters.DataBean.ContentBean.DetailImagesBean> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_month_woman_credential, null);
            holder = new ViewHolder();
            holder.img_main = (ImageView) convertView.findViewById(R.id.img_main);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items come from the base adapter's data via getData(), indexed by the row position.
        MonthSisters.DataBean.ContentBean.DetailImagesBean image = getData().get(position);
        ImageLoad.getLoaer(inflater.getContext()).displayImage("http://cdn.pictures.example/"+ image.getImageKey(), holder.img_main, ImageLoad.options());
        // The cast requires img_main's parent in item_month_woman_credential to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.img_main.getLayoutParams();
        layoutParams.width = Constants.ScreenWidth;
        // keep the image's aspect ratio at full screen width
        layoutParams.height = Constants.ScreenWidth * image.getHeight() / image.getWidth();
        // For example, a ScreenWidth of 1080 and an 800x600 image give 1080*600/800 = 810.
        // Multiplying before dividing keeps integer precision, and an image width of 0 would throw
        // ArithmeticException.
        holder.img_main.setLayoutParams(layoutParams);
        return convertView;
    }

    private class ViewHolder{
        ImageView img_main;
    }
}
