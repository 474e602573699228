/*
 * Shows one after-sales refund order, fetched by the id passed in the launching intent. It fills
 * in the number, creation time, amount, status, item list and workflow list, and shows the cancel
 * and mail-back buttons only when the server's button flags allow them. onCreate binds the views
 * before request runs, since every callback writes into those fields. Cancelling asks for
 * confirmation, posts the cancel request and finishes with result code 3. Mail-back opens the
 * express editor with request code 5, and a matching result 5 reruns request to reload the page.
 */
package com.cyvatra.youchi.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.adapter.order.RefundDetailWorkFlowAdapter;
import com.cyvatra.youchi.adapter.order.RefundOrderDetailProductAdapter;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.dialog.LogoutDialog;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.MyListView;
import com.cyvatra.youchi.vo.RefundOrderDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class RefundOrderDetailActivity extends BaseActivity {

    TextView tvBack;
    TextView tvTitle;
    TextView tvStatus;
    TextView tvOrderNum;
    TextView tvRefundAmount;
    MyListView lvGoods;
    TextView tvCreatetime;
    MyListView lvForkflow;
    TextView tvContact;
    TextView tvCancel;
    TextView tvHandler;
    TextView tvMailback;
    LinearLayout ll_buttons;
    ImageView img_state;
    /**
     * Holds the latest server response; the item click handler reads from it at click time, so it
     * is replaced on each successful request.
     */
    RefundOrderDetail mRefundOrderDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order_detail);
        // Binding must come before request, because the response callback writes into the view
        // fields set here.
        ButterKnife.bind(this);
        tvTitle.setText("售后详情");
        request();
    }

    private void request() {
        HashMap map = new HashMap<>();
        // The "" prefix turns a missing extra into the text "null" instead of putting a null value
        // in the map.
        map.put("refundOrderId", "" + getIntent().getStringExtra("id"));
        map.put("token", PreferenceUtils.getString(this, "token"));
        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/order/getRefundOrderDetail/app", map, RefundOrderDetail.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object result) {
                // Any exception thrown while filling the views is printed and swallowed, so a
                // partly filled screen stays as it is.
                try{
                    mRefundOrderDetail=((RefundOrderDetail) result);
                    tvOrderNum.setText(mRefundOrderDetail.getData().getRefundOrderNo());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Date treats the create date as milliseconds since the epoch, and the format
                    // uses the device's default time zone.
                    String createTime = sdf.format(new Date(mRefundOrderDetail.getData().getCreateDate()));
                    tvCreatetime.setText(createTime);
                    // The amount is in cents and divided as a double: 1250 is shown as "¥12.5" and
                    // 1200 as "¥12.0".
                    tvRefundAmount.setText("¥"+(double)mRefundOrderDetail.getData().getRefundAmount()/100);
                    tvStatus.setText(mRefundOrderDetail.getData().getRefundStatusName());
                    img_state.setImageResource(R.drawable.wait_arrive_2);
                    RefundOrderDetailProductAdapter mRefundOrderDetailProductAdapter=new RefundOrderDetailProductAdapter();
                    mRefundOrderDetailProductAdapter.setLayoutInflater(getLayoutInflater());
                    mRefundOrderDetailProductAdapter.update(mRefundOrderDetail.getData().getItemList());
                    lvGoods.setAdapter(mRefundOrderDetailProductAdapter);
                    // The click handler indexes getItemList with the adapter position, so
                    // positions must match the list passed to update above.
                    mRefundOrderDetailProductAdapter.setIOrderProduct(new RefundOrderDetailProductAdapter.IOrderProduct() {
                        @Override
                        public void frameClick(int position) {
                            Bundle bd = new Bundle();
                            Showlog(""+mRefundOrderDetail.getData().getItemList().get(position).getCommodityId());
                            bd.putString("commodityId", "" + mRefundOrderDetail.getData().getItemList().get(position).getCommodityId());
                            gotoActivityWithData(RefundOrderDetailActivity.this, GoodDetailActivity.class, bd, false);
                        }
                    });
                    RefundDetailWorkFlowAdapter mRefundDetailWorkFlowAdapter=new RefundDetailWorkFlowAdapter();
                    mRefundDetailWorkFlowAdapter.setLayoutInflater(getLayoutInflater());
                    mRefundDetailWorkFlowAdapter.update(mRefundOrderDetail.getData().getWorkFlow());
                    lvForkflow.setAdapter(mRefundDetailWorkFlowAdapter);
                    // ll_buttons is only ever made visible here, never hidden, so the bar shows as
                    // soon as either the cancel flag or the mail-back flag is set.
                    if(mRefundOrderDetail.getData().getButtonCtrl().isDisplayCannel()){
                        ll_buttons.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                    }else
                        tvCancel.setVisibility(View.GONE);
                    if(mRefundOrderDetail.getData().getButtonCtrl().isDisplayExpress()){
                        tvMailback.setVisibility(View.VISIBLE);
                        ll_buttons.setVisibility(View.VISIBLE);
                    }else
                        tvMailback.setVisibility(View.GONE);
                    if(mRefundOrderDetail.getData().getButtonCtrl().isDisplayHandler()){
                        tvHandler.setVisibility(View.GONE);//取消
                    }else
                        tvHandler.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(String error) {
                // On failure the error text is shown and the existing views are left untouched.
                ShowToast(error);
            }
        });
    }

    public void onTvBackClicked() {
        finish();
    }

    public void onTvContactClicked() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    public void onTvCancelClicked() {
        // The cancel request is sent only from the dialog's confirm callback; dismissing the
        // dialog sends nothing.
        new LogoutDialog(this, "是否确认取消售后").setmILogout(new LogoutDialog.ILogout() {
            @Override
            public void logout() {
                HashMap map = new HashMap<>();
                map.put("token", Constants.Token);
                map.put("refundOrderId", "" + getIntent().getStringExtra("id"));
                // doTaskPostToString returns the raw response; reaching onSuccess counts as
                // success, and the body is not inspected.
                HttpRequest.getInstance().doTaskPostToString(RefundOrderDetailActivity.this, "https://shop.example:443/order/cannelRefundOrder", map, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            ShowToast("取消售后成功");
                            // Result code 3 matches what the list screen checks after launching
                            // this one with request code 3, which makes that list reload.
                            setResult(3);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(String error) {
                        ShowToast(error);
                    }
                });
            }
        });
    }

    public void onTvHandlerClicked() {
    }

    public void onTvMailbackClicked() {
        Bundle bd = new Bundle();
        bd.putString("id", "" + getIntent().getStringExtra("id"));
        // Request code 5 pairs with the check in onActivityResult; the editor must return result
        // code 5 for this page to reload.
        gotoActivityWithDataForResult(this, EditExpressActivity.class, bd, 5, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            if (resultCode == 3) {
            }
        } else if (requestCode == 5) {
            // Only result 5 from the express editor triggers a reload; any other result leaves the
            // page as shown.
            if (resultCode == 5) {
                request();
            }
        }
    }
}
