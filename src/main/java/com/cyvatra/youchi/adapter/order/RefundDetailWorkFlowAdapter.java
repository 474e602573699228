/*
 * Binds each work-flow step to a row view reused through a ViewHolder stored in the view's tag.
 * The remark view is shown or hidden on every bind, so a reused row never keeps a remark from
 * another step.
 */
package com.cyvatra.youchi.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.vo.RefundOrderDetail;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The steps an after-sale order went through: step name, remark (hidden when empty) and time.
 */
public class RefundDetailWorkFlowAdapter extends BaseListAdapter<RefundOrderDetail.DataBean.WorkFlowBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_refund_workflow, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        RefundOrderDetail.DataBean.WorkFlowBean step = getData().get(position);
        // Prefixing "" makes the text a String whatever getStatusName returns, and a null name
        // shows as "null".
        vh.tvStatusName.setText("" + step.getStatusName());
        // TextUtils.isEmpty treats null and zero-length remarks alike, so either one hides the
        // remark.
        if (TextUtils.isEmpty(step.getRemark())) {
            vh.tvRemark.setVisibility(View.GONE);
        } else {
            vh.tvRemark.setVisibility(View.VISIBLE);
            vh.tvRemark.setText(step.getRemark());
        }
        // getCreateDate is read as epoch milliseconds and shown to the second in the device's
        // default time zone; steps within the same second show the same time.
        vh.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(step.getCreateDate())));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_status_name)
        TextView tvStatusName;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
