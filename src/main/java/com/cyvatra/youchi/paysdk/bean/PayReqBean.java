package com.cyvatra.youchi.paysdk.bean;

/**
 * What a PaymentTask needs: the channel ("alipay" or another value for WeChat) and the channel's
 * order data (for Alipay the signed order string from the server). The other fields are copied by
 * PaymentTask but not used for paying.
 */
public class PayReqBean {

	private String url_chage_url = "";
	private String channel;
	private String payWay;
	private String amount;
	private String merchantOrderNo;
	private String productName;
	private String data;

	public String getUrl_chage_url() {
		return url_chage_url;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getPayWay() {
		return payWay;
	}

	public String getAmount() {
		return amount;
	}

	public String getMerchantOrderNo() {
		return merchantOrderNo;
	}

	public String getProductName() {
		return productName;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
