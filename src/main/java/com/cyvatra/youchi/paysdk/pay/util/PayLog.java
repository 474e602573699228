package com.cyvatra.youchi.paysdk.pay.util;

import android.util.Log;

/**
 * Log output of the pay code under one tag.
 */
public class PayLog {

	private static final String TAG = "PaySDK";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(Exception e) {
		Log.e(TAG, String.valueOf(e), e);
	}
}
