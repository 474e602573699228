/*
 * Runs an Alipay payment off the UI thread and turns the status text returned by the Alipay SDK
 * into a PayResult. The order string given to the constructor is passed to PayTask unchanged. The
 * result goes back through the inherited onPayFinished, which delivers it at most once.
 * sendToServer posts the stored trade number to the server's check_order_paid endpoint and reports
 * success when the request succeeds. mActivity, set in pay, supplies the context for the request
 * parameters and the toast.
 */
package com.cyvatra.youchi.paysdk.pay.channel;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.cyvatra.youchi.paysdk.pay.PayCallback;
import com.cyvatra.youchi.paysdk.pay.PayResult;
import com.cyvatra.youchi.paysdk.pay.PaySDK;
import com.cyvatra.youchi.paysdk.pay.util.PayLog;
import com.cyvatra.youchi.paysdk.pay.util.PayUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AliPay extends Pay {

    private String out_trade_no;

    /**
     * Captures the numeric status and the memo text. The lazy memo group stops at the first
     * closing brace.
     */
    private static final Pattern sPattern = Pattern
            .compile("resultStatus=\\{(\\d+?)\\};memo=\\{(.+?)\\}");

    public AliPay(PayCallback callback, String json) {
        super(callback, json);
    }

    Activity mActivity;

    @Override
    public void pay(final Activity activity) {
        // Kept for sendToServer, which needs a context for PayUtil.map2Rp and Toast.
        mActivity = activity;
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. As a result,
        // onPayFinished and the caller's callback run on that worker thread, not the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                PayTask pay = new PayTask(activity);
                // mJson is used directly as the signed order info. It is not parsed here.
                String result = pay.pay(mJson, false);
                Log.d("magical", "aliResult=" + result);
                onPayFinished(check(result));
            }
        }).start();
    }

    /**
     * Maps the first status match to a PayResult whose second argument is 2. For example,
     * "resultStatus={9000};memo={ok}" gives makeResult(2000, 2, 9000, "ok"). Statuses 8000 and
     * 4000 replace the memo with fixed messages, and any unlisted status becomes 4202. When
     * nothing matches, the shorter two-argument makeResult(4005, 2) is used.
     */
    private PayResult check(String result) {
        PayResult payresult = null;
        Matcher m = sPattern.matcher(result);
        if (m.find()) {
            // The group matches digits only, so parseInt sees no sign or letters.
            int state = Integer.parseInt(m.group(1));
            String memo = m.group(2);
            switch (state) {
            case 9000:// 订单支付成功
                PayLog.d("Pay is CODE_SUCCESS.");
                payresult = PayResult.makeResult(2000,
                        2, state, memo);
                break;
            case 8000:// 订单支付结果确认中
                PayLog.d("Pay is CODE_ERROR_ALI_DEAL.");
                payresult = PayResult.makeResult(4201,
                        2, state, "支付结果确认中");
                break;
            case 4000:
                PayLog.d("Pay is CODE_ERROR_FAIL.");
                payresult = PayResult.makeResult(4005,
                        2, state, "您尚未安装支付宝客户端");
                break;
            case 6001:// 用户中途取消
                PayLog.d("Pay is CODE_ERROR_CANCEL.");
                payresult = PayResult.makeResult(4004,
                        2, state, memo);
                break;
            default:
                PayLog.d("Pay is CODE_ERROR_ALI_CONNECT.");
                payresult = PayResult.makeResult(
                        4202,
                        2, state, memo);
                break;
            }
        } else {
            PayLog.d("Pay is CODE_ERROR_FAIL.");
            payresult = PayResult.makeResult(4005,
                    2);
        }

        return payresult;
    }

    /**
     * Returns null when the text is not a valid JSON object. The parse error is logged and not
     * thrown.
     */
    private JSONObject getChargeJSONObject(String charge) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(charge);
        } catch (Exception e) {
            PayLog.e(e);
        }

        return jsonObject;
    }

    /**
     * Builds key="value" pairs joined by '&'. Only notify_url is URL-encoded; the other values are
     * inserted exactly as given. For example, subject "Gem" adds &subject="Gem".
     */
    private String getAlipayString(String subject, String body,
            String total_price, String notifyUrl, String outTradeNo) {
        String info = "";
        info += "partner=\"" + PaySDK.PARTNER + "\"";
        info += "&seller_id=\"" + PaySDK.SELLER + "\"";
        info += "&out_trade_no=\"" + outTradeNo + "\"";
        info += "&subject=\"" + subject + "\"";
        info += "&body=\"" + body + "\"";
        info += "&total_fee=\"" + (total_price) + "\"";
        info += "&notify_url=\"" + URLEncoder.encode(notifyUrl) + "\"";
        info += "&service=\"mobile.securitypay.pay\"";
        info += "&payment_type=\"1\"";
        info += "&_input_charset=\"utf-8\"";
        info += "&it_b_pay=\"30m\"";
        info += "&return_url=\"m.alipay.com\"";

        return info;
    }

    /**
     * The response body is only logged. The success result is built from fixed values with second
     * argument 1. On failure the error is only logged, so no result reaches the callback.
     */
    private void sendToServer() {

        Map<String, String> params = new HashMap<String, String>();

        params.put("trade_no", out_trade_no);
        params.put("api_version", PaySDK.API_VERSION);

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10000);
        String url = PaySDK.server_url + "pay/check_order_paid";
        client.post(url, PayUtil.map2Rp(mActivity, params, PaySDK.token), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                PayLog.d(content);
                Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();

                PayLog.d("Pay is ERR_OK.");
                onPayFinished(PayResult.makeResult(2000,
                        1, 0, "支付成功"));
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);

                PayLog.d(error.getMessage());
            }
        });
    }
}
