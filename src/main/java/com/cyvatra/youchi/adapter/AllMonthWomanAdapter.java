/*
 * Fills each nanny row from the current list: name, hometown and age on one line, years of nursing
 * experience, the price per 30 days, and a picture when the record has one. Rows are recycled
 * through a holder kept in the view's tag.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.MonthSisters;

/**
 * One nanny per row: picture, name, hometown and age, experience and the price of a 30-day service.
 */
public class AllMonthWomanAdapter extends BaseListAdapter<MonthSisters.DataBean.ContentBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root layout params from the XML are not applied to
            // the row.
            convertView = inflater.inflate(R.layout.item_all_month_woman, null);
            holder = new ViewHolder();
            holder.img_main = (ImageView) convertView.findViewById(R.id.img_main);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_area_and_age = (TextView) convertView.findViewById(R.id.tv_area_and_age);
            holder.tv_experimence = (TextView) convertView.findViewById(R.id.tv_experimence);
            holder.tv_prise = (TextView) convertView.findViewById(R.id.tv_prise);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MonthSisters.DataBean.ContentBean bean = getData().get(position);
        holder.tv_name.setText(bean.getSitterName());
        // Hometown and age are joined with three spaces; for example hometown "A" and age 28 give
        // "A   28岁".
        holder.tv_area_and_age.setText(bean.getHometown() + "   " + bean.getAge() + "岁");
        holder.tv_experimence.setText("护理经验" + bean.getExperienceAge() + "年");
        // The price is shown exactly as the bean returns it, with no scaling or rounding; for
        // example 6800 gives "¥6800 / 30天".
        holder.tv_prise.setText("¥" + bean.getPrice() + " / 30天");
        // The picture request is made only when the image object exists; its key is appended to a
        // fixed host prefix and loaded with the shared ImageLoad options.
        if (bean.getSitterImage() != null) {
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://shopimage.mall.example/" + bean.getSitterImage().getImageKey(), holder.img_main, ImageLoad.options());
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView img_main;
        TextView tv_name;
        TextView tv_area_and_age;
        TextView tv_experimence;
        TextView tv_prise;
    }
}
