/*
 * Holds the payment SDK's shared settings, its channel and result codes, and the one payment in
 * progress. pay builds a Pay for the channel through PayFactory, stores it in the static mPay and
 * starts it. PaySDKMainActivity later reads mPay to forward lifecycle calls and clears it. Because
 * mPay is static, starting a new payment replaces the reference to any earlier one.
 */
package com.cyvatra.youchi.paysdk.pay;

import android.app.Activity;

import com.cyvatra.youchi.paysdk.pay.channel.Pay;
import com.cyvatra.youchi.paysdk.pay.util.PayLog;

public class PaySDK {


    // 微信APP_ID
    public static String WXAppId = "YOUR_WX_APP_ID";
    //微信商家KEY
    public static String WXSHOPKEY = "YOUR_WX_SHOP_KEY";
    //商家编号
    public static String PARTNER = "YOUR_PARTNER_ID";

    //商家账号
    public static String SELLER = "";

    public static String wxAppkey = "YOUR_WX_APP_KEY";

    public static final int CHANNEL_WX = 1;
    public static final int CHANNEL_ALIPAY = 2;
    public static final int CHANNEL_LKL = 4;

    public static final int CHANNEL_NOT_SUPPORT = -1;

    /**
     * 2000 means success. Failure codes are grouped by hundreds: 40xx are general errors, 41xx
     * WeChat errors and 42xx Alipay errors.
     */
    public static final int CODE_SUCCESS = 2000;

    public static final int CODE_ERROR_CHARGE_JSON = 4001; // charge返回字符串转换失败
    public static final int CODE_ERROR_CHARGE_PARAMETER = 4002; // charge返回字符串解析失败
    public static final int CODE_ERROR_CHANNEL = 4003; // 输入渠道错误
    public static final int CODE_FAIL_CANCEL = 4004; // 用户取消支付
    public static final int CODE_ERROR_FAIL = 4005; // 支付失败

    public static final int CODE_ERROR_WX_NOT_INSTALL = 4101; // 未安装微信
    public static final int CODE_ERROR_WX_NOT_SUPPORT_PAY = 4102; // 当前版本微信不支持支付
    public static final int CODE_ERROR_WX_UNKNOW = 4103; // 微信未知错误

    public static final int CODE_ERROR_ALI_DEAL = 4201; // 支付宝失败
    public static final int CODE_ERROR_ALI_CONNECT = 4202; // 连接支付宝失败

    public static final int CODE_ERROR_LAK_USER_NO_NULL = 4301; //拉卡拉商户没传参

    // RSA公钥
    public static String RSA_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

    // 商户私钥，pkcs8格式
    public static String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    /**
     * 服务器地址
     */
    public static String server_url = "";

    /**
     * api 版本号
     */
    public static String API_VERSION = "";

    /**
     * Null until the first pay call, which sets it. PaySDKMainActivity reads it and sets it back
     * to null when a WeChat payment's activity is destroyed.
     */
    public static Pay mPay = null;

    public static String mUnionMode = "00";

    /**
     * Copied by each PaymentTask in its constructor, so it has to be set before tasks are created.
     */
    public static String token = "";

    public static void pay(Activity activity ,String channel, String charge , PayCallback callback) {
        // Logs the whole charge string before the channel is chosen.
        PayLog.d("Start Pay : " + charge);

        Pay pay = PayFactory.createPay(callback,channel,charge);
        if (pay == null) {
            // On this branch the callback receives CODE_ERROR_CHANNEL, and mPay is cleared so no
            // earlier payment stays stored.
            callback.onPayFinished(PayResult.makeResult(CODE_ERROR_CHANNEL, -1, 0, "渠道错误"));
            mPay = null;
            return;
        }
        // Stored first so that mPay already refers to this Pay while its pay(activity) runs.
        mPay = pay;
        mPay.pay(activity);
    }

}
