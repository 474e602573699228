/*
 * Shows an order confirmation screen and submits the order. onCreate picks one of two flows by
 * whether the launching Intent has the from_goods extra: a single SKU bought directly, or a list
 * of cart SKUs passed as JSON. It posts to the matching prepare endpoint and fills the goods list,
 * shipping fee, total and the server's address from the PrepareOrder reply. The shared mAddress
 * and isWX_pay state can then be changed by the address picker result and the two payment rows,
 * and the settle button reads both to post the matching submit request. A successful submit opens
 * OrderDetailActivity with the new order id and closes this screen.
 */
package com.cyvatra.youchi.activity.order;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.my.AddressmanageActivity;
import com.cyvatra.youchi.adapter.ConfirmorderAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.paysdk.PaymentTask;
import com.cyvatra.youchi.paysdk.bean.PayReqBean;
import com.cyvatra.youchi.paysdk.pay.PayCallback;
import com.cyvatra.youchi.paysdk.pay.PayResult;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.MyListView;
import com.cyvatra.youchi.vo.Address;
import com.cyvatra.youchi.vo.PrepareOrder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ConfirmOrder extends BaseActivity {

    TextView tvBack;
    TextView tvTitle;
    TextView tvReceive;
    TextView tvPhone;
    TextView tvAddress;
    MyListView lvGoods;
    TextView tvShippingMethod;
    LinearLayout llShippingMethod;
    LinearLayout ll_address;
    EditText etRemark;
    ImageView imgPaylogo;
    LinearLayout llPay;
    LinearLayout llReceive;

    TextView tvTotlePrize;
    TextView tvJiesuan;
    ImageView imgWxselect;
    LinearLayout llWxpay;
    ImageView imgAliSelect;
    LinearLayout llAlipay;

    /**
     * Set only inside a prepare success callback, so it stays null until that reply has arrived
     * and been cast.
     */
    PrepareOrder mPrepareOrder;

    double totlePrize;
    int totleCount;

    ArrayList<String> products = new ArrayList<>();
    ConfirmorderAdapter mConfirmorderAdapter;

    /**
     * Address the order is submitted to, set either from the prepared order's user address or from
     * the address picker result; while it is null the settle button only shows a toast.
     */
    Address.DataBean mAddress;

    /**
     * Starts true, so WeChat is the payment type until the Alipay row is tapped; it is sent as
     * payType and passed on to the order detail screen.
     */
    boolean isWX_pay=true;//是否是微信支付


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        tvTitle.setText("确认订单");


        // Only the presence of this extra picks the direct-buy flow; its value is not read here.
        if(getIntent().hasExtra("from_goods")){//直接购买的

            HashMap<String,Object> map=new HashMap<>();
            map.put("skuId",""+getIntent().getStringExtra("commoditySkuId"));
            // A missing count falls back to 0, and that 0 is sent as the quantity.
            map.put("qty",getIntent().getIntExtra("count",0));

            // The reply is parsed into PrepareOrder; any exception while filling the views is only
            // printed, which leaves the later views and mAddress unset.
            HttpRequest.getInstance().doTaskPost(ConfirmOrder.this, "https://shop.example:443/order/prepareOrderFromImmediatelyBuy", map, PrepareOrder.class, new HttpRequest.OnResult() {
                @Override
                public void onSuccess(Object obj) {
                    try {

                        mPrepareOrder=(PrepareOrder) obj;
                        mConfirmorderAdapter=new ConfirmorderAdapter();
                        mConfirmorderAdapter.setLayoutInflater(LayoutInflater.from(ConfirmOrder.this));

                        mConfirmorderAdapter.update(mPrepareOrder.getData().getOrderItemList());
                        lvGoods.setAdapter(mConfirmorderAdapter);

                        if(mPrepareOrder.getData().isFreePost()){
                            tvShippingMethod.setText("免邮");
                        }else{
                            // Server amounts are divided by 100.0 for display, so a postMoney of
                            // 1250 shows as 邮费:12.5 and 1200 as 邮费:12.0.
                            tvShippingMethod.setText("邮费:"+mPrepareOrder.getData().getPostMoney()/100.0);
                        }


                        // The total uses the same division, so an actuallyPaid of 9900 shows as
                        // ¥99.0.
                        tvTotlePrize.setText("¥"+mPrepareOrder.getData().getActuallyPaid()/100.0);

                        tvJiesuan.setText("结算");

                        tvReceive.setText("收货人:"+mPrepareOrder.getData().getUserAddress().getConsignee());
                        tvPhone.setText(""+mPrepareOrder.getData().getUserAddress().getPhone());
                        tvAddress.setText("收货地址:"+mPrepareOrder.getData().getUserAddress().getProvinceName()+ mPrepareOrder.getData().getUserAddress().getCityName()+mPrepareOrder.getData().getUserAddress().getAreaName()+ mPrepareOrder.getData().getUserAddress().getAddressDetail());

                        // The submit address is built from the server's user address: the four ids
                        // are copied, addressDetail holds the joined province, city, area and
                        // detail text, and consignee and phone are not copied.
                        mAddress=new Address.DataBean();
                        mAddress.setAddressDetail(mPrepareOrder.getData().getUserAddress().getProvinceName()+ mPrepareOrder.getData().getUserAddress().getCityName()+mPrepareOrder.getData().getUserAddress().getAreaName()+ mPrepareOrder.getData().getUserAddress().getAddressDetail());
                        mAddress.setProvinceId(mPrepareOrder.getData().getUserAddress().getProvinceId());
                        mAddress.setCityId( mPrepareOrder.getData().getUserAddress().getCityId());
                        mAddress.setAreaId( mPrepareOrder.getData().getUserAddress().getAreaId());
                        mAddress.setId( mPrepareOrder.getData().getUserAddress().getId());




                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String error) {
                    ShowToast(error);

                }
            });

            // Returning here keeps the cart request below from also being posted.
            return;
        }


        //从购物车来的

        HashMap<String,Object> map=new HashMap<>();
        // Cart flow: the SKU list arrives already encoded as JSON and is forwarded as one string.
        map.put("skuIdListJson",""+getIntent().getStringExtra("skuIdListJson"));


        HttpRequest.getInstance().doTaskPost(ConfirmOrder.this, "https://shop.example:443/order/prepareOrderFromCart", map, PrepareOrder.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                try {

                    mPrepareOrder=(PrepareOrder) obj;
                    mConfirmorderAdapter=new ConfirmorderAdapter();
                    mConfirmorderAdapter.setLayoutInflater(LayoutInflater.from(ConfirmOrder.this));
                    mConfirmorderAdapter.update(mPrepareOrder.getData().getOrderItemList());
                    lvGoods.setAdapter(mConfirmorderAdapter);

                    if(mPrepareOrder.getData().isFreePost()){
                        tvShippingMethod.setText("免邮");
                    }else{
                        tvShippingMethod.setText("邮费:"+mPrepareOrder.getData().getPostMoney()/100.0);
                    }

                    tvTotlePrize.setText("¥"+mPrepareOrder.getData().getActuallyPaid()/100.0);

                    tvJiesuan.setText("结算");

                    // Unlike the direct-buy branch, these labels carry no 收货人: or 收货地址: prefix.
                    tvReceive.setText(""+mPrepareOrder.getData().getUserAddress().getConsignee());
                    tvPhone.setText(""+mPrepareOrder.getData().getUserAddress().getPhone());
                    tvAddress.setText(mPrepareOrder.getData().getUserAddress().getProvinceName()+ mPrepareOrder.getData().getUserAddress().getCityName()+mPrepareOrder.getData().getUserAddress().getAreaName()+ mPrepareOrder.getData().getUserAddress().getAddressDetail());

                    mAddress=new Address.DataBean();
                    mAddress.setAddressDetail(mPrepareOrder.getData().getUserAddress().getProvinceName()+ mPrepareOrder.getData().getUserAddress().getCityName()+mPrepareOrder.getData().getUserAddress().getAreaName()+ mPrepareOrder.getData().getUserAddress().getAddressDetail());
                    mAddress.setProvinceId(mPrepareOrder.getData().getUserAddress().getProvinceId());
                    mAddress.setCityId( mPrepareOrder.getData().getUserAddress().getCityId());
                    mAddress.setAreaId( mPrepareOrder.getData().getUserAddress().getAreaId());
                    mAddress.setId( mPrepareOrder.getData().getUserAddress().getId());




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

    /**
     * Back button: closes the screen without submitting anything.
     */
    public void onViewClicked() {  finish();   }

    public void onLlPayClicked() {
    }

    public void onLlReceiveClicked() {
    }

    public void onLlShippingMethodClicked() {
    }

    /**
     * Marks WeChat as chosen by giving the WeChat image multi_select_none and the Alipay image
     * multi_select; the Alipay handler sets the reverse pair, so after either tap the two images
     * differ.
     */
    public void onLlWxpayClicked() {

        isWX_pay=true;
        imgWxselect.setImageResource(R.drawable.multi_select_none);
        imgAliSelect.setImageResource(R.drawable.multi_select);


    }

    public void onLlAlipayClicked() {

        isWX_pay=false;
        imgAliSelect.setImageResource(R.drawable.multi_select_none);
        imgWxselect.setImageResource(R.drawable.multi_select);

    }


    /**
     * Opens the address manager with isfromorder=1 and request code 2; the chosen address comes
     * back through onActivityResult.
     */
    public void onll_addressClicked() {

        Bundle bundle=new Bundle();
        bundle.putInt("isfromorder",1);
        gotoActivityWithDataForResult(this,AddressmanageActivity.class,bundle,2,false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2 with result code 2 replaces the address; any other result, such as
        // backing out of the picker, keeps the current one.
        switch (requestCode){
            case 2:
                if(resultCode==2){
                    // The picker returns the chosen Address.DataBean as the serializable extra
                    // data, and its own consignee and phone are shown.
                    mAddress=(Address.DataBean) data.getSerializableExtra("data");
                    tvReceive.setText(""+mAddress.getConsignee());
                    tvPhone.setText(""+mAddress.getPhone());
                    tvAddress.setText(mAddress.getProvinceName()+ mAddress.getCityName()+mAddress.getAreaName()+ mAddress.getAddressDetail());
                }
                break;
        }

    }
    /**
     * Builds a VIEW intent for the alipays scheme and asks the package manager whether any
     * activity resolves it; true means some installed app handles that scheme.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }



    /**
     * Settle button. The checks run in order: an address must be set, then, if Alipay is chosen,
     * an app must handle the Alipay scheme; only after both does it post the submit request for
     * the current flow.
     */
    public void onTvJiesuanClicked() {

        if(mAddress==null){
            ShowToast("请选择收货地址");
            return;
        }

        if(isWX_pay==false){//如果选中支付宝测没有安裝支付宝

            if(!checkAliPayInstalled(ConfirmOrder.this)){

                ShowToast("没有安装支付宝");
                return;
            }
        }




        // The flow is split the same way as in onCreate, decided again from the Intent.
        if(getIntent().hasExtra("from_goods")){//直接购买的

            HashMap<String,Object> map=new HashMap<>();
            map.put("skuId",""+getIntent().getStringExtra("commoditySkuId"));
            // In this branch every value, including the address id and the quantity, is sent as a
            // string.
            map.put("userAddressId",""+mAddress.getId());
            map.put("qty",""+getIntent().getIntExtra("count",0));
            map.put("payType",isWX_pay==true?"2":"1");//1:支付宝   2:微信
            map.put("tradeType","APP");

            // The remark is added only when the text box is not empty.
            if(!etRemark.getText().toString().equals(""))
                map.put("remark",etRemark.getText().toString());


            HttpRequest.getInstance().doTaskPostToString(ConfirmOrder.this, "https://shop.example:443/order/submitOrderFromImmediatelyBuy", map, new HttpRequest.OnResult() {
                @Override
                public void onSuccess(Object obj) {
                    try {

                        // The reply is read as raw JSON and data.orderId is the new order id; any
                        // parse failure is only printed and the screen stays open.
                        JSONObject object=new JSONObject((String)obj);
                        object=object.getJSONObject("data");
                        JSONObject mainOrderInfo=object.getJSONObject("mainOrderInfo");



                        String orderid= object.getString("orderId");

                        Bundle bundle=new Bundle();

                        bundle.putString("id",""+orderid);
                        // Order detail receives the chosen payment type and is_from_pay set to
                        // true along with the id.
                        bundle.putBoolean("isWX_pay",isWX_pay);
                        bundle.putBoolean("is_from_pay",true);
                        gotoActivityWithData(ConfirmOrder.this,OrderDetailActivity.class,bundle,false);

                        // Closing here means that going back from order detail skips this already
                        // submitted screen.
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


            return;

        }


        //从购物车那边过来的

        HashMap<String,Object> map=new HashMap<>();

        map.put("skuIdListJson",getIntent().getStringExtra("skuIdListJson"));
        // The cart branch passes the address id as getId() returns it rather than turning it into
        // a string.
        map.put("userAddressId",mAddress.getId());
        map.put("payType",isWX_pay==true?"2":"1");//1:支付宝   2:微信
        map.put("tradeType","APP");


        if(!etRemark.getText().toString().equals(""))
            map.put("remark",etRemark.getText().toString());


        HttpRequest.getInstance().doTaskPostToString(ConfirmOrder.this, "https://shop.example:443/order/submitOrderFromCart", map, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                try {

                    JSONObject object=new JSONObject((String)obj);
                    object=object.getJSONObject("data");
                    JSONObject mainOrderInfo=object.getJSONObject("mainOrderInfo");

                    String orderid= object.getString("orderId");

                    Bundle bundle=new Bundle();

                    bundle.putString("id",""+orderid);
                    bundle.putBoolean("isWX_pay",isWX_pay);
                    bundle.putBoolean("is_from_pay",true);

                    gotoActivityWithData(ConfirmOrder.this,OrderDetailActivity.class,bundle,false);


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


    /**
     * Requests Alipay payment parameters for orderid, sending type and the stored token, and hands
     * them to PaymentTask; with WeChat selected it does nothing.
     */
    private void getPayInfo(String orderid,int type){

        if(isWX_pay==false) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderId", "" + orderid);
            map.put("type", "" + type);
            map.put("token", PreferenceUtils.getString(ConfirmOrder.this, "token"));

            HttpRequest.getInstance().doTaskPostToString(ConfirmOrder.this, "https://shop.example:443/order/payment/alipay/tradeAppPay", map, new HttpRequest.OnResult() {
                @Override
                public void onSuccess(Object obj) {
                    try {

                        // The data string is passed unchanged as the Alipay request data, and the
                        // pay result is only logged and shown as a toast.
                        String data = new JSONObject((String) obj).getString("data");

                        PayReqBean req = new PayReqBean();
                        req.setChannel("alipay");
                        req.setData(data);
                        new PaymentTask(ConfirmOrder.this, new PayCallback() {
                            @Override
                            public void onPayFinished(PayResult payResult) {
                                Showlog(payResult.getDesc() + payResult.getCode());
                                ShowToast(payResult.getDesc());
                            }
                        }, req).execute();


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


}
