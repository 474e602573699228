/*
 * Runs a WeChat payment through a host PaySDKMainActivity. pay launches the app's own
 * <package>.wxapi.WXPayEntryActivity. onCreate then registers the API, checks that WeChat is
 * installed and supports payment, and sends a signed PayReq built from the charge JSON in mJson.
 * onNewIntent passes incoming intents to the API with this object as handler, so onResp turns the
 * reply's errCode into a PayResult and closes the activity. onCreate must run first: until then
 * wxapi is null and onNewIntent does nothing. onDestroy clears it again.
 */
package com.cyvatra.youchi.paysdk.pay.channel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvatra.youchi.paysdk.PaySDKMainActivity;
import com.cyvatra.youchi.paysdk.pay.PayCallback;
import com.cyvatra.youchi.paysdk.pay.PayResult;
import com.cyvatra.youchi.paysdk.pay.PaySDK;
import com.cyvatra.youchi.paysdk.pay.util.MD5;
import com.cyvatra.youchi.paysdk.pay.util.PayLog;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPay extends Pay implements IWXAPIEventHandler {
	

	private IWXAPI wxapi = null;
	private Activity activity;
	/**
	 * Weak, so a held payment object does not keep a finished activity alive.
	 */
	private WeakReference<PaySDKMainActivity> mRef;

	public WeChatPay(PayCallback callback, String json) {
		super(callback, json);
	}

	public void onCreate(PaySDKMainActivity activity) {
		// Falls back to "" when the JSON cannot be parsed or has no appid.
		String app_id = getWXAppId(mJson);

		mRef = new WeakReference<PaySDKMainActivity>(activity);

		// The factory gets PaySDK.WXAppId, while registration uses the appid read from the charge
		// JSON.
		wxapi = WXAPIFactory.createWXAPI(activity, PaySDK.WXAppId, false);
		wxapi.registerApp(app_id);

		if (!wxapi.isWXAppInstalled()) {
			PayLog.d("Wechat not install.");
			onPayFinished(PayResult.makeResult(4101, 1, 0,
					"微信未安装"));
			return;
		}
		// minimum WeChat API level that supports payment
		if (wxapi.getWXAppSupportAPI() < 570425345) {
			PayLog.d("Wechat unsupport pay.");
			onPayFinished(PayResult.makeResult(
					4102, 1, 0, "微信不支持支付"));
			return;
		}

		// If the charge JSON failed to parse, getChargeString returns null and realPay's first
		// getString throws NullPointerException. That case also ends here with result 4001.
		try {
			realPay(getChargeString(mJson), app_id);
		} catch (JSONException | NullPointerException e) {
			PayLog.d("Json eroor.");
			onPayFinished(PayResult.makeResult(4001, 1, 0,
					"支付失败"));
		}
	}

	@Override
	public void pay(Activity activity) {
		String Packagename = activity.getPackageName();
		Intent intent = new Intent();
		ComponentName cn = new ComponentName(Packagename, Packagename
				+ ".wxapi.WXPayEntryActivity");
		intent.setComponent(cn);
		activity.startActivity(intent);
	}

	public void onNewIntent(PaySDKMainActivity activity, Intent intent) {

		mRef = new WeakReference<PaySDKMainActivity>(activity);

		if (wxapi != null) {
			// Storing the new intent first makes getIntent return it, not the one that created the
			// activity.
			activity.setIntent(intent);
			wxapi.handleIntent(activity.getIntent(), this);
		}
	}

	public void onDestroy() {
		PayLog.d("onDestroy() call.");

		if (wxapi != null) {
			wxapi.detach();
			// Once this is null, onNewIntent and realPay become no-ops.
			wxapi = null;
		}
	}
	
	   /**
	    * Needs mRef, which is set only in onCreate or onNewIntent.
	    */
	   private void finish(){
	        if(null!=mRef.get()){
	            mRef.get().finish();
	        }
	    }

	private String getWXAppId(String charge) {
		String appId = "";
		try {
			appId = getChargeString(charge).getString("appid");
		} catch (JSONException e) {
			PayLog.e(e);
		} catch (NullPointerException e) {
			PayLog.e(e);
		}
		return appId;
	}

	/**
	 * Needs the keys mchId and prepayid. A missing key throws JSONException to onCreate. A false
	 * return from sendReq reports 4103 right away; otherwise the outcome arrives later in onResp.
	 */
	private void realPay(JSONObject charge, String app_id) throws JSONException {
		if (null == wxapi) {
			return;
		}

		PayReq req = new PayReq();
		req.appId = PaySDK.WXAppId;
		req.partnerId = charge.getString("mchId");
		req.prepayId = charge.getString("prepayid");
		// Keeps the first six hex digits of a random UUID, for example "3f2a9c1e-..." gives
		// "3f2a9c".
		req.nonceStr = UUID.randomUUID().toString().replace("-", "").substring(0, 6);
		// Milliseconds since the epoch, as a decimal string.
		req.timeStamp = System.currentTimeMillis() + "";
		req.packageValue = "Sign=WXPay";
		req.sign = signNum(req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp,
				PaySDK.WXSHOPKEY);

		if (!wxapi.sendReq(req)) {
			PayLog.d("Pay is CODE_ERROR_WX_UNKNOW.");
			onPayFinished(PayResult.makeResult(4103, 1));
		}
	}

	private JSONObject getChargeString(String charge) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(charge);
		} catch (Exception e) {
			PayLog.e(e);
		}

		return jsonObject;
	}

	/**
	 * Keys are joined in alphabetical order, then &key= is appended, and the MD5 digest string is
	 * uppercased. For example:
	 * appid=A&noncestr=3f2a9c&package=Sign=WXPay&partnerid=P&prepayid=X&timestamp=12345&key=K.
	 */
	private String signNum(String partnerid, String prepayid, String packagevalue, String noncestr, String timestamp,
			String key) {
		String bigString = "appid=" + PaySDK.WXAppId + "&noncestr=" + noncestr + "&package=" + packagevalue
				+ "&partnerid=" + partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp;

		bigString = bigString + "&key=" + key;

		bigString = MD5.getMessageDigest(bigString.getBytes());

		return bigString.toUpperCase();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

	    System.out.println("------"+resp.errCode);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			onPayFinished(PayResult.makeResult(2000, 2, 0, "支付成功"));
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
            onPayFinished(PayResult.makeResult(2000, 2, 0, "支付失败"));
            finish();
            break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			onPayFinished(PayResult.makeResult(4005, 2, 0, "支付失败"));
			finish();
			break;
		default:
			onPayFinished(PayResult.makeResult(4005, 2, 0, "支付失败"));
			finish();
			break;
		}
	}
	
	private void sendToServer(){
		
	}

}
