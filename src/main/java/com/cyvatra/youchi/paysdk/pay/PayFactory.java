/*
 * Picks the Pay implementation for a payment channel.
 */
package com.cyvatra.youchi.paysdk.pay;

import com.cyvatra.youchi.paysdk.pay.channel.AliPay;
import com.cyvatra.youchi.paysdk.pay.channel.Pay;
import com.cyvatra.youchi.paysdk.pay.channel.WeChatPay;

public class PayFactory {

    /*
     * 创建不同的支付
     */
    static Pay createPay(PayCallback payCallback, String channel,String data) {
        // 支付宝支付
        if (channel.equals("alipay")) {
            return new AliPay(payCallback, data);
        } else {
            return new WeChatPay(payCallback, data);
        }
    }
}
