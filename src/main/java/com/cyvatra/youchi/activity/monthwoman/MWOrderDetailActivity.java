package com.cyvatra.youchi.activity.monthwoman;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.vo.MWOrderDetail;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * 月子妹订单详情界面
 */
public class MWOrderDetailActivity extends BaseActivity {

    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_receive)
    TextView tvReceive;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_go_time)
    TextView tvGoTime;
    @Bind(R.id.tv_prize)
    TextView tvPrize;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.img_state)
    ImageView imgState;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_serve_days)
    TextView tvServeDays;
    @Bind(R.id.tv_extend)
    TextView tvExtend;
    @Bind(R.id.tv_contact)
    TextView tvContact;

    String id = "";

    MWOrderDetail mMWOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mworder_detail);
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");

        id = getIntent().getStringExtra("id");

        requestDetail();

    }

    private void requestDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sitterOrderId", id);
        params.put("token", PreferenceUtils.getString(this,"token"));
        HttpRequest.getInstance().doTaskGet(MWOrderDetailActivity.this, "https://shop.mall.example:443/order/sitter/getSitterOrderById", params, MWOrderDetail.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object o) {
                try {
                    mMWOrderDetail = (MWOrderDetail) o;
                    tvStatus.setText(""+mMWOrderDetail.getData().getOrderStatus());
                    tvOrderNum.setText(""+mMWOrderDetail.getData().getOrderNo());
                    tvReceive.setText(""+mMWOrderDetail.getData().getEmployer());
                    tvAddress.setText(""+mMWOrderDetail.getData().getEmployerAddress());
                    tvPhone.setText(""+mMWOrderDetail.getData().getEmployerPhone());
                    ImageLoad.getLoaer(MWOrderDetailActivity.this).displayImage("http://shopimage.mall.example/" + mMWOrderDetail.getData().getSitterSnapshoot().getImageKey(), imgLogo, ImageLoad.options());
                    tvName.setText(""+mMWOrderDetail.getData().getSitterSnapshoot().getSitterName());
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String dateString = df.format(mMWOrderDetail.getData().getStartDate());
                    tvGoTime.setText("上门时间:"+dateString);
                    tvPrize.setText("¥"+mMWOrderDetail.getData().getPrice());
                    tvRemark.setText(""+mMWOrderDetail.getData().getRemark());
                    tvSum.setText(""+mMWOrderDetail.getData().getActuallyPaid());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {
                ShowToast(s);
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onTvBackClicked() {
    }

    @OnClick(R.id.tv_extend)
    public void onTvExtendClicked() {
    }

    @OnClick(R.id.tv_contact)
    public void onTvContactClicked() {
    }
}
