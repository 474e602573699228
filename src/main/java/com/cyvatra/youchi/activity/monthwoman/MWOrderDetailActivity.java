/*
 * Order detail screen. It reads the order id from the intent extra "id". requestDetail fetches the
 * order by that id together with the stored token. The response fills status, order number,
 * employer name, address and phone, sitter snapshot image and name, start date, price, remark and
 * amount paid, and is kept in mMWOrderDetail.
 */
package com.cyvatra.youchi.activity.monthwoman;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_go_time)
    TextView tvGoTime;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_serve_days)
    TextView tvServeDays;
    @BindView(R.id.tv_extend)
    TextView tvExtend;
    @BindView(R.id.tv_contact)
    TextView tvContact;

    String id = "";

    MWOrderDetail mMWOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mworder_detail);
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");

        // The caller must put the order id under "id"; it is the only key used to look up the
        // order.
        id = getIntent().getStringExtra("id");

        requestDetail();

    }

    private void requestDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sitterOrderId", id);
        // The token saved in preferences under "token" is sent along with the order id.
        params.put("token", PreferenceUtils.getString(this,"token"));
        HttpRequest.getInstance().doTaskGet(MWOrderDetailActivity.this, "https://shop.mall.example:443/order/sitter/getSitterOrderById", params, MWOrderDetail.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object o) {
                // Every value is read through getData(). If a part is missing or formatting fails,
                // the exception is printed, and any views set before the failure keep their new
                // text while the rest stay unchanged.
                try {
                    mMWOrderDetail = (MWOrderDetail) o;
                    // Prefixing with "" turns each value into text so numbers can be passed to
                    // setText, and a null value shows as "null".
                    tvStatus.setText(""+mMWOrderDetail.getData().getOrderStatus());
                    tvOrderNum.setText(""+mMWOrderDetail.getData().getOrderNo());
                    tvReceive.setText(""+mMWOrderDetail.getData().getEmployer());
                    tvAddress.setText(""+mMWOrderDetail.getData().getEmployerAddress());
                    tvPhone.setText(""+mMWOrderDetail.getData().getEmployerPhone());
                    // The image URL is the fixed image host followed by the snapshot's image key.
                    ImageLoad.getLoaer(MWOrderDetailActivity.this).displayImage("http://shopimage.mall.example/" + mMWOrderDetail.getData().getSitterSnapshoot().getImageKey(), imgLogo, ImageLoad.options());
                    tvName.setText(""+mMWOrderDetail.getData().getSitterSnapshoot().getSitterName());
                    // The start date is formatted as yyyy-MM-dd in the default locale and time
                    // zone. SimpleDateFormat.format accepts a Date or a Number of epoch
                    // milliseconds.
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
        finish();
    }

    @OnClick(R.id.tv_extend)
    public void onTvExtendClicked() {
    }

    @OnClick(R.id.tv_contact)
    public void onTvContactClicked() {
    }
}
