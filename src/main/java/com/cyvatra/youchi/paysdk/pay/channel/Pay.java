/*
 * Base type for the payment channels. It holds the callback and the JSON or order string passed at
 * construction. Subclasses override pay and report through onPayFinished.
 */
package com.cyvatra.youchi.paysdk.pay.channel;

import android.app.Activity;

import com.cyvatra.youchi.paysdk.pay.PayCallback;
import com.cyvatra.youchi.paysdk.pay.PayResult;
import com.cyvatra.youchi.paysdk.pay.util.PayLog;

public class Pay {
    protected PayCallback mCallback;
    protected String mJson;

    public Pay(PayCallback callback, String json) {
        mCallback = callback;
        mJson = json;
    }

    public void pay(Activity activity) {

    }

    /**
     * Delivers at most one result: clearing mCallback turns every later call into a log line.
     */
    public void onPayFinished(PayResult result) {
        if (mCallback != null) {
            mCallback.onPayFinished(result);
            mCallback = null;
        } else {
            PayLog.d("Callback object is null.");
        }
    }
}
