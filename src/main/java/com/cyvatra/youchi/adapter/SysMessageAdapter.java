/*
 * Shows each notice's title, content and creation time. On a tap it hands the row position to one
 * of four ISysMessage callbacks, chosen by the notice's action type. Nothing opens when no host is
 * set or the notice has no action value.
 */
package com.cyvatra.youchi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.vo.Messages;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Notice rows. A tap is routed by the notice's actionType, with the codes the home page uses:
 * "0" web page, "1" product, "3" search, "4" category; other notices open nothing.
 */
public class SysMessageAdapter extends BaseListAdapter<Messages.DataBean.ContentBean> {

    public interface ISysMessage {
        void gotoWV(int position);

        void gotoGoodDetail(int position);

        void gotoCategoryInside(int position);

        void gotoSearch(int position);
    }

    private ISysMessage mISysMessage;

    public void setISysMessage(ISysMessage mISysMessage) {
        this.mISysMessage = mISysMessage;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sys_message, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Messages.DataBean.ContentBean bean = data.get(position);
        holder.tv_title.setText(bean.getTitle() == null ? "" : bean.getTitle());
        holder.tv_content.setText(bean.getContent() == null ? "" : bean.getContent());
        // The created date is read as milliseconds since the epoch and formatted in the device's
        // time zone; zero or a negative value shows no time.
        holder.tv_time.setText(bean.getCreatedDate() > 0
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bean.getCreatedDate())) : "");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty action value stops the tap before the type is checked, so
                // even a known type opens nothing without one.
                if (mISysMessage == null || bean.getActionValue() == null || bean.getActionValue().equals("")) {
                    return;
                }
                // A null type becomes empty text so the switch on a string does not throw; the
                // empty type then falls to the default case.
                String type = bean.getActionType() == null ? "" : bean.getActionType();
                // Type "2" and any other unlisted code have no case and open nothing; for example
                // "3" calls gotoSearch with this row's position.
                switch (type) {
                    case "0":
                        mISysMessage.gotoWV(position);
                        break;
                    case "1":
                        mISysMessage.gotoGoodDetail(position);
                        break;
                    case "3":
                        mISysMessage.gotoSearch(position);
                        break;
                    case "4":
                        mISysMessage.gotoCategoryInside(position);
                        break;
                    default:
                        break;
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;
    }
}
