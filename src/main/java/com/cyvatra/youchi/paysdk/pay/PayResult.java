package com.cyvatra.youchi.paysdk.pay;

import android.text.TextUtils;

/**
 * Outcome of one payment, handed to PayCallback.onPayFinished. code is one of PaySDK's CODE_*
 * values (2000 success), channel one of PaySDK's CHANNEL_* values, thirdCode the channel's own
 * status (Alipay's resultStatus) and desc a text for the user.
 * <p>
 * The String constructor reads the raw text Alipay's PayTask.pay returns,
 * "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {

	private int code;
	private int channel;
	private int thirdCode;
	private String desc = "";

	private String resultStatus = "";
	private String memo = "";
	private String result = "";

	private PayResult() {
	}

	/**
	 * Splits the raw Alipay answer into resultStatus, memo and result; a missing part stays "".
	 */
	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("memo")) {
				memo = getValue(part, "memo");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			}
		}
	}

	private static String getValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		int end = content.lastIndexOf("}");
		if (start != 0 || end < prefix.length()) {
			return "";
		}
		return content.substring(prefix.length(), end);
	}

	public static PayResult makeResult(int code, int channel) {
		return makeResult(code, channel, 0, "");
	}

	public static PayResult makeResult(int code, int channel, int thirdCode, String desc) {
		PayResult payResult = new PayResult();
		payResult.code = code;
		payResult.channel = channel;
		payResult.thirdCode = thirdCode;
		payResult.desc = desc == null ? "" : desc;
		return payResult;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
