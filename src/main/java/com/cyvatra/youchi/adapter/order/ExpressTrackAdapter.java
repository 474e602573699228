/*
 * Shows a parcel's tracking entries as a vertical timeline, one row per entry in list order. The
 * row at position 0 is highlighted with a red dot and red text, while later rows get a black dot
 * and grey text. The last row hides the lines below its dot. Each row shows the entry's time and
 * text as the entry gives them.
 */
package com.cyvatra.youchi.adapter.order;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.vo.OrderDetail;

import java.text.SimpleDateFormat;

public class ExpressTrackAdapter extends BaseListAdapter<OrderDetail.DataBean.OrderExpressListBean.ExpressTrackBean.DataBean1> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated and tagged with its holder; a reused row hands back the holder
        // from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_trace, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        OrderDetail.DataBean.OrderExpressListBean.ExpressTrackBean.DataBean1 trace = getData().get(position);
        // Both branches set the colour and the dot, so a reused row never keeps the highlight of
        // the row it last showed.
        if (position == 0) {
            vh.acceptStationTv.setTextColor(Color.parseColor("#cc0033"));
            vh.dotIv.setImageResource(R.drawable.dot_red);
        } else {
            vh.acceptStationTv.setTextColor(Color.parseColor("#666666"));
            vh.dotIv.setImageResource(R.drawable.dot_black);
        }
        // With a single entry, position 0 is also the last, so that one row is highlighted and has
        // no line below it.
        if (position == getData().size() - 1) {
            //最后一个点隐藏下方垂直线
            vh.timeLineView.setVisibility(View.INVISIBLE);
            vh.dividerLineView.setVisibility(View.INVISIBLE);
        } else {
            vh.timeLineView.setVisibility(View.VISIBLE);
            vh.dividerLineView.setVisibility(View.VISIBLE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        // The time is shown as its plain string form, with no date formatting applied.
        vh.acceptTimeTv.setText(trace.getTime() + "");
        vh.acceptStationTv.setText(trace.getContext());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.dot_iv)
        ImageView dotIv;
        @BindView(R.id.empty_view)
        View emptyView;
        @BindView(R.id.time_line_view)
        View timeLineView;
        @BindView(R.id.accept_station_tv)
        TextView acceptStationTv;
        @BindView(R.id.accept_time_tv)
        TextView acceptTimeTv;
        @BindView(R.id.divider_line_view)
        View dividerLineView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
