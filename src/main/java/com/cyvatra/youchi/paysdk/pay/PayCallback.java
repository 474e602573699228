package com.cyvatra.youchi.paysdk.pay;

/**
 * Called with the payment outcome. PaySDKMainActivity also calls it with CODE_FAIL_CANCEL on back
 * press.
 */
public interface PayCallback {
	/**
	 * 支付后支付主程序的回调函数 , 可用于刷新订单状态
	 *
	 * @param result
	 */
	void onPayFinished(PayResult result);
}
