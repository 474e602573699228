/*
 * Starts a payment from a PayReqBean by calling PaySDK.pay. The constructor copies the bean's
 * values into fields and into a params map. execute then passes on only the activity, the channel,
 * the data and the callback.
 */
package com.cyvatra.youchi.paysdk;

import android.app.Activity;

import com.cyvatra.youchi.paysdk.bean.PayReqBean;
import com.cyvatra.youchi.paysdk.pay.PayCallback;
import com.cyvatra.youchi.paysdk.pay.PaySDK;

import java.util.HashMap;

public class PaymentTask {

	Activity mActivity;
	PayCallback mPaymaxCallback;

	String total_price;
	HashMap<String, Object> params;

	String token;

	String channel;
	String payWay;
	String merchantOrderNo;
	String productName;
	String data;

	String trade_no;
	private String URL_CHAGE_URL = "";

	public PaymentTask(Activity activity, PayCallback paymaxCallback,PayReqBean bean) {
		params = new HashMap<>();
		
		mActivity = activity;
		mPaymaxCallback = paymaxCallback;
		
		URL_CHAGE_URL = bean.getUrl_chage_url();
		// Read from the static PaySDK.token when the task is built, so a token set afterwards is
		// not seen by this task.
		token = PaySDK.token;
		channel =bean.getChannel();
		payWay = bean.getPayWay();
		total_price = bean.getAmount();
		merchantOrderNo = bean.getMerchantOrderNo();
		productName = bean.getProductName();
		data = bean.getData();

		params.put("amount",total_price);
        params.put("channel",channel);
        params.put("merchantOrderNo",merchantOrderNo);
        params.put("payWay",payWay);
        params.put("productName",productName);
        params.put("remark","test");
	}

	/**
	 * 提交支付参数
	 */
	public void execute() {
			// PaySDK.pay chooses AliPay when channel equals "alipay" and WeChatPay otherwise, and
			// it uses data as the charge string.
			PaySDK.pay(mActivity,channel,data, mPaymaxCallback);
	}

}
