/*
 * Sends HTTP GET, POST and file-upload requests through a shared instance and turns each JSON
 * reply into calls on an OnResult listener. Each request method first stores the caller's Context,
 * builds a fresh client with a 10-second timeout and, except for doUpload and doWxGetToString,
 * attaches the same headers via addHeader. Replies are routed by their "code" field: "200" goes to
 * onSuccess as a string or a Gson-built object, and the token-expired code also opens the login
 * screen. Other codes fail with the server message, a name from the errorMsgs table loaded by
 * initErrors, or DATA_ERROR. Transport failures report NETWORK_ERROR in every method.
 */
package com.cyvatra.youchi.net;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;
import com.cyvatra.youchi.util.FileIOUtils;
import com.cyvatra.youchi.util.JSONFormatTools;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.util.StrUtil;
import com.cyvatra.youchi.vo.ErrorMsg;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpRequest {

	/**
	 * Overwritten by every request method. LOG and tokenIsInvalid read it, so on the shared
	 * instance they see the Context of the most recent caller.
	 */
	Context context;
	private Gson gson = new Gson();
	private int TIME = 15000;
	private static final String KEY_TOKEN = "token";
	public static String VALYE_SECRETKEY;

	/**
	 * The holder class is initialised on the first getInstance call, and the JVM runs that
	 * initialisation once even under concurrent calls.
	 */
	private static class SingleTonHolder {
		public static final HttpRequest instance = new HttpRequest();
	}

	public static HttpRequest getInstance() {
		return SingleTonHolder.instance;
	}

	/**
	 * Field initialisers run before this body, so these assignments win; for example, SUCCESS_KEY
	 * ends up as "0", not "200".
	 */
	public HttpRequest() {
		TIME = 15000;
		isDebugMode = false;
		enableLog = true;
		NETWORK_ERROR = "网络异常，请重试";
		DATA_ERROR = "数据错误";
		SUCCESS_KEY = "0";
		ERRORCODE = "code";
		TOKEN_INVALID_MSG = "登录过期,请重新登陆";
		errorMsgs = new ArrayList<ErrorMsg>();
	}

	/**
	 * 网络是否为debug模式
	 */
	public boolean isDebugMode = false;
	/**
	 * 是否显示Log
	 */
	public boolean enableLog = true;

	private String NETWORK_ERROR = "网络异常，请重试";
	private String DATA_ERROR = "数据错误";
	private String SUCCESS_KEY = "200";
	private String ERRORCODE = "code";
	/**
	 * Checked right after the "200" test in every handler that reads "code"; matching it reports
	 * TOKEN_INVALID_MSG and then opens the login screen.
	 */
	private String TOKEN_IS_INVALID = "601";
	private String TOKEN_INVALID_MSG = "登录过期,请重新登陆";
	/**
	 * Stays empty until initErrors fills it; with an empty table, a non-200 reply that has an
	 * empty "msg" falls through to DATA_ERROR.
	 */
	private ArrayList<ErrorMsg> errorMsgs = new ArrayList<ErrorMsg>();

	public interface OnResult {
		public void onSuccess(Object obj);

		public void onFail(String msg);
	}

	public interface OnUpLoadResult {
		public void onSuccess(Object obj);

		public void onFail(String msg);

		public void onProgress(long progress, long total, boolean done);
	}

	/**
	 * Each value is sent as its toString(), and a null value becomes an empty string. For example,
	 * {page=1, name=null} gives page="1" and name="". A null map yields empty params.
	 */
	private RequestParams map2Rp(HashMap<String, Object> map) {
		RequestParams params = new RequestParams();
		if (map == null) {
			return params;
		}
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (entry.getValue() != null) {
				params.put(entry.getKey(), entry.getValue().toString());
			} else {
				params.put(entry.getKey(), "");
			}
		}

		return params;
	}

	/**
	 * Strings containing "PARAM" are pretty-printed as JSON and only logged. Any other string is
	 * also written to RequestJson.txt in the app files directory, but only once a context has been
	 * stored.
	 */
	private void LOG(String _log) {
		if (_log.contains("PARAM")) {
			_log = JSONFormatTools.stringToJSON(_log);
		} else if (context != null) {
			FileIOUtils.writeFileFromString(new File(context.getFilesDir(), "RequestJson.txt").getPath(), _log);
		}
		Log.d("==HTTPResponse==", _log);
	}

	/**
	 * json多层数据返回
	 * @param context
	 * @param URL_POST
	 * @param paramMap
	 * @param onResult
	 */
	public void doTaskPostToString(final Context context, final String URL_POST, HashMap<String, Object> paramMap,
			final OnResult onResult) {
		this.context = context;
		LOG(URL_POST);
		// paramMap must not be null here, because toString is called on it before map2Rp.
		LOG("PARAM:" + paramMap.toString());
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(10000);
		addHeader(context,client);
		LOG(URL_POST);
		
		
		client.post(URL_POST, map2Rp(paramMap), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String result) {

				JSONObject obj;
				try {
					LOG(JSONFormatTools.stringToJSON(result));
					obj = new JSONObject(result);
					// On Android, getString coerces a numeric code to text, so {"code":200} also
					// matches "200". Example: {"code":"500","msg":""} with a table entry whose id
					// is "500" fails with that entry's name. The same JSON with no table entry
					// fails with DATA_ERROR. A reply without "code" calls neither callback.
					if (obj.has(ERRORCODE)) {
						if (obj.getString(ERRORCODE).equals("200")) {
							onResult.onSuccess(obj.toString());
						} else {
							if(obj.getString(ERRORCODE).equals(TOKEN_IS_INVALID)){
								onResult.onFail(TOKEN_INVALID_MSG);
								tokenIsInvalid();
								return;
							}
							if (!obj.getString("msg").equals("")) {
								onResult.onFail(URLDecoder.decode(obj.getString("msg")));
							} else {
								// Only tried when "msg" is empty. A code that no table entry
								// matches fails with DATA_ERROR.
								for(int i=0; i < errorMsgs.size(); i++) {
	                                if(obj.getString(ERRORCODE).equals(errorMsgs.get(i).getId())) {
	                                	onResult.onFail(errorMsgs.get(i).getName());
	                                    return;
	                                }
	                            }
	                            onResult.onFail(DATA_ERROR);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable e) {
				Log.e("CARISOK_TAG", e.getMessage(), e);
				onResult.onFail(NETWORK_ERROR);
			}
		});
	}
	
	/**
	 * The token comes from the "token" preference, or an empty string if none is stored. It is
	 * sent on every request that uses these headers.
	 */
	private void addHeader(Context context, AsyncHttpClient client) {
		String token = PreferenceUtils.getString(context, "token", "");
		client.addHeader("token", token);
		client.addHeader("version-code", "1");//客户端版本号
		client.addHeader("version-code", "1.0");//客户端版本号
		client.addHeader("client-code", "1");//客户端版本号
		client.addHeader("client-name", "android");//客户端名称
		client.addHeader("client-device", "xiaomi6s&android6.0");//客户端型号&系统版本
	}

	/**
	 * json单层数据返回
	 * @param context
	 * @param URL_GET
	 * @param paramMap
	 * @param clazz
	 * @param onResult
	 */
	public void doTaskGet(final Context context, String URL_GET, HashMap<String, Object> paramMap,
			final Class clazz, final OnResult onResult) {
		this.context = context;
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(10000);
		addHeader(context,client);
		
		StrUtil strUtil = new StrUtil();
		strUtil.setUrl(URL_GET);
		// Each value must be a String or null; any other type makes the cast throw
		// ClassCastException before the request is sent.
		for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
			strUtil.add(entry.getKey(), (String) entry.getValue());
		}
		LOG(strUtil.toString());
		client.get(strUtil.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String result) {

				JSONObject obj;
				try {
					LOG(JSONFormatTools.stringToJSON(result));
					obj = new JSONObject(result);
					if (obj.has(ERRORCODE)) {
						if (obj.getString(ERRORCODE).equals("200")) {
							// The whole body, not a nested field, is deserialised into clazz.
							onResult.onSuccess(gson.fromJson(result, clazz));
						} else {
							if(obj.getString(ERRORCODE).equals(TOKEN_IS_INVALID)){
								onResult.onFail(TOKEN_INVALID_MSG);
								tokenIsInvalid();
								return;
							}
							if (!obj.getString("msg").equals("")) {
								onResult.onFail(URLDecoder.decode(obj.getString("msg")));
							} else {
								for(int i=0; i < errorMsgs.size(); i++) {
	                                if(obj.getString(ERRORCODE).equals(errorMsgs.get(i).getId())) {
	                                	onResult.onFail(errorMsgs.get(i).getName());
	                                    return;
	                                }
	                            }
	                            onResult.onFail(DATA_ERROR);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable e) {
				Log.e("CARISOK_TAG", e.getMessage(), e);
				onResult.onFail(NETWORK_ERROR);
			}
		});
	}
	/**
	 * json多层数据返回
	 * @param context
	 * @param URL_GET
	 * @param paramMap
	 * @param onResult
	 */
	public void doTaskGetToString(final Context context, String URL_GET, HashMap<String, Object> paramMap,
			final OnResult onResult) {
		this.context = context;
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(10000);
		addHeader(context,client);
		
		StrUtil strUtil = new StrUtil();
		strUtil.setUrl(URL_GET);
		for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
			strUtil.add(entry.getKey(), (String) entry.getValue());
		}
		LOG(strUtil.toString());
		client.get(strUtil.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String result) {

				JSONObject obj;
				try {
					LOG(JSONFormatTools.stringToJSON(result));
					obj = new JSONObject(result);
					if (obj.has(ERRORCODE)) {
						if (obj.getString(ERRORCODE).equals("200")) {
							// The raw body string is handed over unparsed, so the caller extracts
							// nested data itself.
							onResult.onSuccess(result);
						} else if (obj.getString(ERRORCODE).equals(TOKEN_IS_INVALID)) {
							onResult.onFail(TOKEN_INVALID_MSG);
							tokenIsInvalid();
							return;
						} else if (!obj.getString("msg").equals("")) {
							onResult.onFail(URLDecoder.decode(obj.getString("msg")));
						}else{
							for(int i=0; i < errorMsgs.size(); i++) {
                                if(obj.getString(ERRORCODE).equals(errorMsgs.get(i).getId())) {
                                	onResult.onFail(errorMsgs.get(i).getName());
                                    return;
                                }
                            }
                            onResult.onFail(DATA_ERROR);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable e) {
				Log.e("CARISOK_TAG", e.getMessage(), e);
				onResult.onFail(NETWORK_ERROR);
			}
		});
	}
	

	/**
	 * json多层数据返回
	 * @param context
	 * @param URL_POST
	 * @param paramMap
	 * @param clazz
	 * @param onResult
	 */
	
	public void doTaskPost(final Context context, final String URL_POST, HashMap<String, Object> paramMap,
			final Class clazz, final OnResult onResult) {
		this.context = context;
		LOG("PARAM:" + paramMap.toString());
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(10000);
		addHeader(context,client);
		
		client.post(URL_POST, map2Rp(paramMap), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String result) {
				JSONObject obj;
				try {
					LOG(URL_POST + "\n" + JSONFormatTools.stringToJSON(result));
					obj = new JSONObject(result);
					if (obj.has(ERRORCODE)) {
						if (obj.getString(ERRORCODE).equals("200")) {
							onResult.onSuccess(gson.fromJson(obj.toString(), clazz));
						} else {
							if(obj.getString(ERRORCODE).equals(TOKEN_IS_INVALID)){
								onResult.onFail(TOKEN_INVALID_MSG);
								tokenIsInvalid();
								return;
							}
							// Unlike the other handlers, the table is checked before the server
							// message. For example, {"code":"500","msg":"x"} with a table entry
							// for "500" fails with the table name, not "x".
							for(int i=0; i < errorMsgs.size(); i++) {
                                if(obj.getString(ERRORCODE).equals(errorMsgs.get(i).getId())) {
                                	onResult.onFail(errorMsgs.get(i).getName());
                                	return;
                                }
                            }
							onResult.onFail(URLDecoder.decode(obj.getString("msg")));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable e) {
				Log.e("CARISOK_TAG", URL_POST + e.getMessage(), e);
				onResult.onFail(NETWORK_ERROR);
			}
		});
	}
	/**
	 * Sends no headers and ignores "code": any body the server returns goes to onSuccess as raw
	 * text, and paramMap values must be Strings, as in doTaskGet.
	 */
	public void doWxGetToString(final Context context, String URL_GET, HashMap<String, Object> paramMap,
			final OnResult onResult) {
		this.context = context;
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(10000);
		StrUtil strUtil = new StrUtil();
		strUtil.setUrl(URL_GET);
		for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
			strUtil.add(entry.getKey(), (String) entry.getValue());
		}
		LOG(strUtil.toString());
		client.get(strUtil.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String result) {

				try {
					LOG(JSONFormatTools.stringToJSON(result));
					onResult.onSuccess(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable e) {
				Log.e("CARISOK_TAG", e.getMessage(), e);
				onResult.onFail(NETWORK_ERROR);
			}
		});
	}
	/**
	 * Expects an asset shaped like {"errors":[{"id":"...","name":"..."}]}, with both fields read
	 * as strings.
	 */
	public void initErrors(Context context) {
		try {
			InputStream inputStream = context.getAssets().open("errors.json");
			byte[] bytes = new byte[inputStream.available()];
			inputStream.read(bytes);
			String jsonString = new String(bytes,"utf-8");
			inputStream.close();
			JSONObject obj = new JSONObject(jsonString);
			JSONArray array = obj.getJSONArray("errors");
			for (int i = 0; i < array.length(); i++) {
				JSONObject errorObj = array.getJSONObject(i);
				ErrorMsg msg = new ErrorMsg();
				msg.setId(errorObj.getString("id"));
				msg.setName(errorObj.getString("name"));
				// Entries are appended, so calling this twice duplicates them; the lookups return
				// on the first match, so a duplicate gives the same name.
				errorMsgs.add(msg);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Opens the login activity by its explicit component name. The stored context must be an
	 * Activity, or the cast throws; the response handlers' catch blocks then swallow that
	 * exception.
	 */
	private void tokenIsInvalid(){
		ComponentName component = new ComponentName("com.cyvatra.youchi", "com.cyvatra.youchi.activity.my.LoginActivity");
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setComponent(component);
		((Activity) context).startActivity(intent);
	}
	
	public void doUpload(final Context context, String URL_POST, String filePath, final OnResult onResult) {
		this.context = context;
		LOG(URL_POST);
		
		File imageFile = new File(filePath);
		// A missing or zero-length file only logs and returns, so neither onSuccess nor onFail is
		// called.
		if (!imageFile.exists() || imageFile.length() == 0) {
			LOG("not exsit");
			return;
		}

		RequestParams params = new RequestParams();
		try {
			// Sent as the multipart part named "image".
			params.put("image", imageFile);
		} catch (FileNotFoundException e1) { 
			e1.printStackTrace();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(10000);
		// Only the token header is attached here, not the version and client headers from
		// addHeader.
		client.addHeader("token", PreferenceUtils.getString(context, "token", ""));
		LOG(URL_POST);
		client.post(URL_POST, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String response) {

				JSONObject obj;
				try {
					LOG(JSONFormatTools.stringToJSON(response));
					obj = new JSONObject(response);
					if (obj.has(ERRORCODE)) {
						if (obj.getString(ERRORCODE).equals("200")) {
							onResult.onSuccess(obj.toString());
						} else {
							if(obj.getString(ERRORCODE).equals(TOKEN_IS_INVALID)){
								onResult.onFail(TOKEN_INVALID_MSG);
								tokenIsInvalid();
								return;
							}
							if (!obj.getString("msg").equals("")) {
								onResult.onFail(URLDecoder.decode(obj.getString("msg")));
							} else {
								for(int i=0; i < errorMsgs.size(); i++) {
	                                if(obj.getString(ERRORCODE).equals(errorMsgs.get(i).getId())) {
	                                	onResult.onFail(errorMsgs.get(i).getName());
	                                    return;
	                                }
	                            }
	                            onResult.onFail(DATA_ERROR);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error) {
				onResult.onFail(NETWORK_ERROR);
			}
		});
	}
}
