/*
 * Shows one order fetched by id and runs the actions that can be taken on it. onCreate reads the
 * order id from the intent, subscribes to the shared Session and calls request(). The request
 * callback fills in the status, receiver, amounts and product list, and shows only the buttons
 * whose server-side flags are set. The stored OrderDetail is then read by the click handlers and
 * by getPayInfo, which starts either an Alipay payment through PaymentTask or a WeChat Pay request
 * signed by signNum, so payment depends on a completed load. Confirm and cancel post to the
 * server, then call Session and reload through request().
 */
package com.cyvatra.youchi.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.product.GoodDetailActivity;
import com.cyvatra.youchi.adapter.order.OrderDetailProductAdapter;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.dialog.LogoutDialog;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.observer.SessionInfo;
import com.cyvatra.youchi.paysdk.PaymentTask;
import com.cyvatra.youchi.paysdk.bean.PayReqBean;
import com.cyvatra.youchi.paysdk.pay.PayCallback;
import com.cyvatra.youchi.paysdk.pay.PayResult;
import com.cyvatra.youchi.paysdk.pay.PaySDK;
import com.cyvatra.youchi.paysdk.pay.util.MD5;
import com.cyvatra.youchi.paysdk.pay.util.PayLog;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.MyListView;
import com.cyvatra.youchi.vo.OrderDetail;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity implements Observer {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.lv_goods)
    MyListView lvGoods;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_surplus)
    TextView tvUseSurplus;
    @BindView(R.id.tv_trans_fee)
    TextView tvTransFee;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;

    /**
     * Order id taken from the "id" extra in onCreate; it is sent as orderId to the detail, confirm
     * and cancel calls and passed on to the comment, after-sale and express screens.
     */
    String id = "";
    @BindView(R.id.img_state)
    ImageView img_state;
    OrderDetailProductAdapter mOrderDetailProductAdapter;
    /**
     * Replaced on each successful load; getPayInfo and the product click listener read the order
     * data from here, so both rely on a load having finished.
     */
    OrderDetail mOrderDetail;
    @BindView(R.id.ll_buttons)
    LinearLayout ll_buttons;
    @BindView(R.id.ll_remark)
    LinearLayout llremark;
    @BindView(R.id.tv_remark)
    TextView tvremark;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.tv_express)
    TextView tv_express;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Starts false. It is set before the automatic payment so that later reloads after confirm or
     * cancel do not start payment again, and it is set again when an Alipay payment finishes.
     */
    boolean payIsdone ;
    /**
     * Created anew in each successful WeChat branch of getPayInfo; it is not used elsewhere in
     * this class.
     */
    private IWXAPI wxapi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come after setContentView and before any bound view is touched, since
        // request() and the click handlers all use the bound fields.
        ButterKnife.bind(this);
        tvTitle.setText("订单详情");
        id = getIntent().getStringExtra("id");
        // Registered here and removed in onDestroy, so Session can close this screen through
        // update() while it exists and holds no reference to it afterwards.
        Session.getinstance().addObserver(this);
        request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs on resume; the order is not reloaded here, only in onCreate and after confirm
        // or cancel.
        Showlog("RESUME====================================");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer keeps the Session observable from holding this destroyed activity
        // and calling update() on it later.
        Session.getinstance().deleteObserver(this);
    }

    /**
     * Loads the order with a GET carrying the saved token and the order id; the response is parsed
     * into OrderDetail and rendered in onSuccess, while a failure shows the error text as a toast.
     */
    private void request() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params
                .put("token", PreferenceUtils.getString(this, "token"));
        params.put("orderId", id);
        HttpRequest.getInstance().doTaskGet(this,
                "https://shop.example:443/order/getOrderDetailById", params,
                OrderDetail.class, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            mOrderDetail = (OrderDetail) result;
                            String status = "";
                            // Status codes step by 10 from 0 to 100; each sets the label and the
                            // state image. For example, 80 gives "已发货" with wait_arrive_2. A code
                            // not listed leaves status empty and the image unchanged.
                            switch (mOrderDetail.getData().getOrderStatus()) {
                                case 0:
                                    status = "待付款";
                                    img_state.setImageResource(R.drawable.wait_pay_2);
                                    break;
                                case 10:
                                    status = "支付中";
                                    img_state.setImageResource(R.drawable.wait_pay_2);
                                    break;
                                case 20:
                                    status = "待审核";
                                    img_state.setImageResource(R.drawable.wait_pay_2);
                                    break;
                                case 30:
                                    status = "审核成功";

                                    img_state.setImageResource(R.drawable.wait_pay_2);
                                    break;
                                case 40:
                                    status = "已取消";
                                    img_state.setImageResource(R.drawable.wait_comment_2);
                                    // For codes 40, 60 and 100 the whole button row is hidden,
                                    // whatever the individual button flags below set. Nothing in
                                    // this class makes the row visible again, so it stays hidden
                                    // on later reloads.
                                    ll_buttons.setVisibility(View.GONE);
                                    break;
                                case 50:
                                    status = "订单无效";
                                    img_state.setImageResource(R.drawable.wait_comment_2);
                                    img_state.setVisibility(View.GONE);
                                    break;
                                case 60:
                                    status = "已过期";
                                    img_state.setImageResource(R.drawable.wait_comment_2);
                                    ll_buttons.setVisibility(View.GONE);
                                    break;
                                case 70:
                                    status = "待发货";
                                    img_state.setImageResource(R.drawable.wait_send_2);
                                    break;
                                case 80:
                                    status = "已发货";
                                    img_state.setImageResource(R.drawable.wait_arrive_2);
                                    break;
                                case 90:
                                    status = "已完成";
                                    img_state.setImageResource(R.drawable.matron_survive_finish);
                                    break;
                                case 100:
                                    status = "交易关闭";
                                    img_state.setImageResource(R.drawable.wait_comment_2);
                                    ll_buttons.setVisibility(View.GONE);
                                    break;
                            }
                            // Appending "" turns a null from the getters into the text "null"
                            // instead of passing null to setText.
                            tvStatus.setText(status + "");
                            tvOrderNum.setText(mOrderDetail.getData().getOrderNo() + "");
                            tvReceive.setText(mOrderDetail.getData().getMainOrderInfo().getConsignee() + "");
                            tvAddress.setText(mOrderDetail.getData().getMainOrderInfo().getReceiverAddress() + "");
                            tvPhone.setText(mOrderDetail.getData().getMainOrderInfo().getReceiverPhone() + "");
                            // Amounts are held in hundredths and divided by 100.0 before being
                            // joined to the currency sign; for example, 2590 becomes "¥25.9" and
                            // 1000 becomes "¥10.0", because a double is printed without padding to
                            // two decimals.
                            tvAccountBalance.setText("¥" + mOrderDetail.getData().getOrderAmount() / 100.0);
                            tvTransFee.setText("¥" + mOrderDetail.getData().getPostMoney() / 100.0);
                            tvUseSurplus.setText("¥" + mOrderDetail.getData().getBalanceMoney() / 100.0);
                            tvSum.setText("¥" + mOrderDetail.getData().getActuallyPaid() / 100.0);


                            // A new adapter is built on every load, so a reload after confirm or
                            // cancel replaces the old product list instead of appending to it.
                            mOrderDetailProductAdapter = new OrderDetailProductAdapter();
                            mOrderDetailProductAdapter.setLayoutInflater(getLayoutInflater());
                            mOrderDetailProductAdapter.update(mOrderDetail.getData().getOrderItemList());
                            lvGoods.setAdapter(mOrderDetailProductAdapter);
                            // The position indexes the item list of the current mOrderDetail, and
                            // the commodity id is passed to GoodDetailActivity as a string.
                            mOrderDetailProductAdapter.setIOrderDetailPdAda(new OrderDetailProductAdapter.IOrderDetailPdAda() {
                                @Override
                                public void gotoProductDetail(int position) {
                                    Bundle b = new Bundle();
                                    Showlog("" + mOrderDetail.getData().getOrderItemList().get(position).getOrderItemId());
                                    b.putString("commodityId", "" + mOrderDetail.getData().getOrderItemList().get(position).getCommodityId());
                                    gotoActivityWithData(OrderDetailActivity.this, GoodDetailActivity.class, b, false);
                                }
                            });

                            // The remark row is shown only for a non-null, non-empty remark; it is
                            // never hidden again here, so it stays visible after a reload even if
                            // the remark becomes empty.
                            if (mOrderDetail.getData().getRemark() != null&& !mOrderDetail.getData().getRemark().equals("")) {
                                llremark.setVisibility(View.VISIBLE);
                                tvremark.setText("留言备注:  "+mOrderDetail.getData().getRemark());
                            }
                            // Each action button follows its own flag from getButtonCtrl, so the
                            // server decides which actions this order allows.
                            if (mOrderDetail.getData().getButtonCtrl().isDisplayCommentButton()) {
                                tv_comment.setVisibility(View.VISIBLE);
                            } else {
                                tv_comment.setVisibility(View.GONE);
                            }
                            if (mOrderDetail.getData().getButtonCtrl().isDisplayPayButton()) {
                                tv_pay.setVisibility(View.VISIBLE);
                            } else {
                                tv_pay.setVisibility(View.GONE);
                            }

                            if (mOrderDetail.getData().getButtonCtrl().isDisplayConfirmButton()) {
                                tv_confirm.setVisibility(View.VISIBLE);
                            } else {
                                tv_confirm.setVisibility(View.GONE);
                            }

                            if (mOrderDetail.getData().getButtonCtrl().isDisplayRefundButton()) {
                                tv_refund.setVisibility(View.VISIBLE);
                            } else {
                                tv_refund.setVisibility(View.GONE);
                            }

                            if (mOrderDetail.getData().getButtonCtrl().isDisplayExpressInfoButton()) {
                                tv_express.setVisibility(View.VISIBLE);
                            } else {
                                tv_express.setVisibility(View.GONE);
                            }

                            if (mOrderDetail.getData().getButtonCtrl().isDisplayCancelButton()) {
                                tv_cancel.setVisibility(View.VISIBLE);
                            } else {
                                tv_cancel.setVisibility(View.GONE);
                            }
                            // When the screen was opened with the "is_from_pay" extra, payment
                            // starts automatically after the first successful load, with type 1,
                            // the same value the pay button uses.
                            if (!payIsdone && getIntent().hasExtra("is_from_pay")) {
                                payIsdone = true;
                                getPayInfo(id, 1);
                            }

                        } catch (Exception e) {
                            // Any exception while rendering, for example a null nested object, is
                            // only printed, which can leave the screen partly filled.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ShowToast(error);
                    }
                });
    }

    /**
     * A pay type of 1 on the main order selects Alipay and any other value selects WeChat Pay.
     * Both branches send the main order id, the given type and the token, and both read
     * mOrderDetail, so this must run after a successful load.
     */
    private void getPayInfo(String o_id, int type) {
        if (mOrderDetail.getData().getMainOrderInfo().getPayType() == 1) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("orderId", "" + mOrderDetail.getData().getMainOrderInfo().getMainOrderId());
            params.put("type", type + "");
            params
                    .put("token", PreferenceUtils.getString(this, "token"));
            HttpRequest.getInstance()
                    .doTaskPostToString(this,
                            "https://shop.example:443/order/payment/alipay/tradeAppPay",
                            params, new HttpRequest.OnResult() {
                                @Override
                                public void onSuccess(Object result) {
                                    try {
                                        // The response's "data" field is taken as a ready signed
                                        // order string and handed unchanged to PaymentTask with
                                        // the "alipay" channel.
                                        JSONObject json = new JSONObject((String) result);
                                        String signOrderStr = json.getString("data");
                                        PayReqBean bean = new PayReqBean();
                                        bean.setChannel("alipay");
                                        bean.setData(signOrderStr);
                                        new PaymentTask(OrderDetailActivity.this, new PayCallback() {
                                            @Override
                                            public void onPayFinished(PayResult payResult) {
                                                // This runs for every finished payment, whatever its
                                                // code, marking payment as done and leaving for the
                                                // orders list.
                                                Showlog(payResult.getDesc() + payResult.getCode());
                                                payIsdone = true;
                                                // Starting the next activity and finishing are moved
                                                // onto the UI thread, and the orders list opens with
                                                // type 0 before this screen closes.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("type", 0);
                                                        gotoActivityWithData(OrderDetailActivity.this, NewOrdersActivity.class, bundle, false);
                                                        finish();
                                                    }
                                                });
                                            }
                                        }, bean).execute();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(String error) {
                                    ShowToast(error);
                                }
                            });
        }else{
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("orderId", "" + mOrderDetail.getData().getMainOrderInfo().getMainOrderId());
            params.put("type", type + "");
            params.put("tradeType", "APP");
            params.put("token", PreferenceUtils.getString(this, "token"));
            HttpRequest.getInstance().doTaskPostToString(this, "https://shop.example:443/order/payment/wxUnifiedOrder", params, new HttpRequest.OnResult() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        // The inner "data" object must supply mchId and prepayId; a missing key
                        // throws and is caught by the inner handler, which shows "支付失败".
                        jsonObject = jsonObject.getJSONObject("data");
                        wxapi = WXAPIFactory.createWXAPI(OrderDetailActivity.this, Constants.WXAppId, false);
                        // The app is registered with the same app id that is written into the
                        // request and into the signature.
                        wxapi.registerApp(Constants.WXAppId);
                        if (!wxapi.isWXAppInstalled()) {
                            PayLog.d("Wechat not install.");
                            ShowToast("微信未安装");
                            return;
                        }
                        // lowest WeChat API level that supports payment
                        if (wxapi.getWXAppSupportAPI() < 570425345) {
                            PayLog.d("Wechat unsupport pay.");
                            ShowToast("微信不支持支付");
                            return;
                        }
                        try {
                            if (wxapi == null)
                                return;

                            PayReq payReq = new PayReq();
                            payReq.appId = Constants.WXAppId;
                            payReq.partnerId = jsonObject.getString("mchId");
                            payReq.prepayId = jsonObject.getString("prepayId");
                            // Nonce is the first six characters of a random UUID with its dashes
                            // removed; the timestamp is the current time in milliseconds, as text.
                            payReq.nonceStr = UUID.randomUUID().toString().replace("-", "").substring(0, 6);
                            payReq.timeStamp = System.currentTimeMillis() + "";
                            payReq.packageValue = "Sign=WXPay";
                            // The signature is computed from exactly the values already placed in
                            // payReq, so changing any of these fields after this line would make
                            // the signature no longer match them.
                            payReq.sign = signNum(payReq.partnerId, payReq.prepayId, payReq.packageValue, payReq.nonceStr, payReq.timeStamp, PaySDK.WXSHOPKEY);
                            // sendReq only reports whether the request could be passed on; a false
                            // result shows a toast and nothing else is retried.
                            if (!wxapi.sendReq(payReq)) {
                                PayLog.d("Pay is CODE_ERROR_WX_UNKNOW.");
                                ShowToast("未知错误");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            PayLog.d("Json eroor.");
                            ShowToast("支付失败");
                        }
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
    }

    /**
     * Builds the signing string with the fields in alphabetical key order, appends the shop key
     * and hashes the bytes with the project's MD5 helper, upper-casing the result. For example,
     * with nonce a1b2c3 the string is
     * "appid=…&noncestr=a1b2c3&package=Sign=WXPay&partnerid=…&prepayid=…&timestamp=…&key=…".
     */
    private String signNum(String partnerid, String prepayid, String pkg, String noncestr, String timestamp, String key) {
        String stringA = "appid=" + Constants.WXAppId
                + "&noncestr=" + noncestr
                + "&package=" + pkg
                + "&partnerid=" + partnerid
                + "&prepayid=" + prepayid
                + "&timestamp=" + timestamp;
        String stringSignTemp = stringA + "&key=" + key;
        return MD5.getMessageDigest(stringSignTemp.getBytes()).toUpperCase();
    }

    @OnClick(R.id.tv_back)
    public void onTvBackClicked() {
        // Closes this screen without setting a result.
        finish();
    }

    @OnClick(R.id.tv_comment)
    public void ontv_comment() {
        // The comment screen receives the order id and whatever "data" extra this screen was
        // started with. Request code 1000 lets onActivityResult pass on its result code.
        Bundle b = new Bundle();
        b.putString("id", id + "");
        b.putSerializable("data", getIntent().getSerializableExtra("data"));
        gotoActivityWithDataForResult(OrderDetailActivity.this, AddCommentActivity.class, b, 1000, false);
    }

    @OnClick(R.id.tv_contact)
    public void onTvContactClicked() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.tv_confirm)
    public void onTvConfirmClicked() {
        // The confirmation dialog runs its callback only when the user agrees; that callback posts
        // the receipt confirmation for this order id.
        new LogoutDialog(this, "是否确认收货").setmILogout(new LogoutDialog.ILogout() {
            @Override
            public void logout() {
                HashMap<String, Object> params = new HashMap<String, Object>();

                params.put("orderId", id + "");
                HttpRequest.getInstance().doTaskPostToString(OrderDetailActivity.this, "https://shop.example:443/order/confirmReceipt", params,
                        new HttpRequest.OnResult() {
                            @Override
                            public void onSuccess(Object result) {
                                try {
                                    // Session is told to refresh orders before this screen reloads
                                    // its own data, so the new status and buttons come from the
                                    // server.
                                    Session.getinstance().REFRESH_ORDERS();
                                    request();
                                    ShowToast("操作成功");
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

    @OnClick(R.id.tv_pay)
    public void onTvPayClicked() {
        // Manual payment uses type 1, the same as the automatic start after a payment-triggered
        // launch.
        getPayInfo(id, 1);
    }

    @OnClick(R.id.tv_refund)
    public void onTvRefundClicked() {
        // The after-sale screen gets the same id and "data" extra as the comment screen and the
        // same request code, so its result code is handled the same way.
        Bundle b = new Bundle();
        b.putString("id", id + "");
        b.putSerializable("data", getIntent().getSerializableExtra("data"));
        gotoActivityWithDataForResult(OrderDetailActivity.this, AfterSaleApplyActivity.class, b, 1000, false);
    }
    @OnClick(R.id.tv_express)
    public void onTvExpressClicked() {
        // Opens express tracking for this order id; no result is expected back.
        Bundle b = new Bundle();
        b.putString("id", id + "");
        gotoActivityWithData(OrderDetailActivity.this, ExpressTrackActivity.class, b, false);
    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        // This follows the same dialog, post, Session call and reload sequence as confirm receipt,
        // but posts to the cancel endpoint and shows "已取消" on success.
        new LogoutDialog(this, "是否取消订单").setmILogout(new LogoutDialog.ILogout() {
            @Override
            public void logout() {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("orderId", id + "");
                HttpRequest.getInstance().doTaskPostToString(OrderDetailActivity.this, "https://shop.example:443/order/cannelOrder", params,
                        new HttpRequest.OnResult() {
                            @Override
                            public void onSuccess(Object result) {
                                try {
                                    Session.getinstance().REFRESH_ORDERS();
                                    request();
                                    ShowToast("已取消");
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
    /**
     * Only the result code is checked, so a 2000 from either the comment or the after-sale screen
     * is passed back to this screen's caller and closes this screen; any other result keeps it
     * open without reloading.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2000) {
            setResult(2000);
            finish();
        }
    }


    /**
     * Session notifications arrive here with a SessionInfo payload; only action 1011 is handled,
     * by closing this screen, and every other action is ignored.
     */
    @Override
    public void update(Observable observable, Object o) {
        SessionInfo info = (SessionInfo) o;
        switch (info.getAction()) {
            case 1011:
                finish();
                break;
        }
    }

}
