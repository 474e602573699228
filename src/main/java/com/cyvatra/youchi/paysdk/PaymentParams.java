/*
 * Holds payment request fields as package-private values, with no methods.
 */
package com.cyvatra.youchi.paysdk;

public class PaymentParams {
	String api_version;
	String order_id;
	String payment_code;
	double totalPrice;
	long time_expire;
}
