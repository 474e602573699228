/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), a billing stand-in: there is
 * no payment service here, so every payment answers unpaid (resultStatus 6001). Only a test's own
 * call to setNextResultForTest can make the next payment answer otherwise; the app never calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The answer of an unpaid payment. */
    public static final String RESULT_UNPAID = "resultStatus={6001};memo={未支付};result={}";

    private static String nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers {@link #RESULT_UNPAID}, unless a test has set the result of this one payment. */
    public String pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            String result = nextResult;
            nextResult = null;
            return result != null ? result : RESULT_UNPAID;
        }
    }

    /** Test hook: the result string the next pay() call returns (once), e.g. "resultStatus={9000};memo={ok};result={}". */
    public static void setNextResultForTest(String result) {
        synchronized (PayTask.class) {
            nextResult = result;
        }
    }
}
