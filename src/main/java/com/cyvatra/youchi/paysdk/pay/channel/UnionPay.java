/*
 * Channel that stores its callback and JSON through Pay; its pay override does nothing and reports
 * no result.
 */
package com.cyvatra.youchi.paysdk.pay.channel;

import android.app.Activity;

import com.cyvatra.youchi.paysdk.pay.PayCallback;

public class UnionPay extends Pay {

    String tn;
    String total_price;

    public UnionPay(PayCallback callback, String json) {
        super(callback, json);
    }

    @Override
    public void pay(Activity activity) {
    }

}
