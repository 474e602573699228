/*
 * Hosts the WeChat step of a payment started through PaySDK, forwarding its create, new-intent and
 * destroy callbacks to PaySDK.mPay when that is a WeChatPay. The activity closes itself when it is
 * resumed a second time. A back press reports a cancelled payment to the pending Pay before
 * closing.
 */
package com.cyvatra.youchi.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvatra.youchi.paysdk.pay.PayResult;
import com.cyvatra.youchi.paysdk.pay.PaySDK;
import com.cyvatra.youchi.paysdk.pay.channel.WeChatPay;

public class PaySDKMainActivity extends Activity {

	private boolean mClose = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(PaySDK.mPay != null) {
			if(PaySDK.mPay instanceof WeChatPay) {
				((WeChatPay)PaySDK.mPay).onCreate(this);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(PaySDK.mPay != null) {
			if(PaySDK.mPay instanceof WeChatPay) {
				((WeChatPay)PaySDK.mPay).onNewIntent(this, intent);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mClose is false on the first onResume, so the activity stays open. From the second
		// resume on, for example after returning from another app, it finishes.
		if(mClose) {
			finish();
		}
		mClose = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if(PaySDK.mPay != null) {
			if(PaySDK.mPay instanceof WeChatPay) {
				((WeChatPay)PaySDK.mPay).onDestroy();
				// Cleared only when the payment is a WeChatPay, so the next PaySDK.pay starts with
				// a fresh mPay.
				PaySDK.mPay = null;
			}
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if(PaySDK.mPay != null) {
			// Passes a CODE_FAIL_CANCEL result to the pending Pay's onPayFinished before the
			// activity closes.
			PaySDK.mPay.onPayFinished(PayResult.makeResult(PaySDK.CODE_FAIL_CANCEL, 1));
		}
		super.onBackPressed();
	}
}
