package com.cyvatra.youchi.paysdk.pay.util;

import android.app.Activity;
import android.text.TextUtils;

import com.ta.util.http.RequestParams;

import java.util.Map;

public class PayUtil {

	/**
	 * Copies the map into form parameters; a null value is sent as "", and a non-empty token is
	 * added as "token".
	 */
	public static RequestParams map2Rp(Activity activity, Map<String, String> params, String token) {
		RequestParams rp = new RequestParams();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				rp.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
			}
		}
		if (!TextUtils.isEmpty(token)) {
			rp.put("token", token);
		}
		return rp;
	}
}
