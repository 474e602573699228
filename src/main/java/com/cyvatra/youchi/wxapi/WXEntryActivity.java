/*
 * Receives WeChat SDK results for both login and sharing, then closes itself. onCreate hands the
 * launching intent to the SDK, which calls back onResp. A share result only shows a toast. A login
 * result saves the authorization code in the code field and chains two HTTP calls:
 * getWXAccessToken exchanges the code for a token and openid, then getWxUserInfo fetches the
 * profile. It stores the profile in preferences and notifies Session before finishing. The steps
 * must run in this order, because each one uses the output of the step before it.
 */
package com.cyvatra.youchi.wxapi;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.util.PreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信客户端回调activity
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final int THUMB_SIZE = 80;
    private static String appId = "";
    private ProgressDialog progressDialog = null;
    private int fileSize = 0;
    private int downLoadFileSize;
    private IWXAPI api;
    private CheckBox isTimelineCb;
    private ImageView back_bt;
    private JSONObject jsonObject;
    public String Content;
    private SharedPreferences Preferences;
    public String ShareType = "3";
    public int UserId;
    public String ReceivePhoe = "";
    private String weixtype;
    private String code;
    private String targetUrl;
    private String name, path, filename;
    private SharedPreferences preferences;
    private String app_id, is_binded, returnString;
    private int type1;
    private Button btn;
    String shopId;
    List<Map<String, Object>> shopInfoList;

    /**
     * Only message 6 is handled, and it shows a toast with the literal text "6". Every other
     * message is ignored.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    ShowToast("6");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // handleIntent parses the intent that WeChat used to start this activity and calls onReq
        // or onResp on this object. The IWXAPI must exist before this call.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    /**
     * This relies on the code field that onResp set from the auth response. If the token reply has
     * no openid, the code itself is stored and passed on as the openid. This overwrites the
     * open_id value that onResp saved earlier.
     */
    private void getWXAccessToken() {
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("appid", "YOUR_WX_APP_ID");
        map.put("secret", "YOUR_WX_APP_SECRET");
        map.put("code", code);
        map.put("grant_type", "authorization_code");
        HttpRequest.getInstance().doWxGetToString(this, "https://api.weixin.qq.com/sns/oauth2/access_token", map, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    // An error reply from WeChat has no access_token, so getString throws here.
                    // The catch then shows the login-failed toast and finishes. onFail only shows
                    // its message and does not finish.
                    String access_token = jsonObject.getString("access_token");
                    PreferenceUtils.setString(WXEntryActivity.this, "open_id", jsonObject.optString("openid", code));
                    getWxUserInfo(access_token, jsonObject.optString("openid", code));
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("微信登录失败");
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
            }
        });
    }

    /**
     * The whole profile JSON is saved before unionid is read. If unionid is missing, wx_user_info
     * is already stored, but Session is not notified and the failure toast is shown instead.
     * Session hears of the login only when both values are saved.
     */
    private void getWxUserInfo(String access_token, String openid) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("openid", openid);
        HttpRequest.getInstance().doWxGetToString(this, "https://api.weixin.qq.com/sns/userinfo", map, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    PreferenceUtils.setString(WXEntryActivity.this, "wx_user_info", jsonObject.toString());
                    PreferenceUtils.setString(WXEntryActivity.this, "unionid", jsonObject.getString("unionid"));
                    Session.getinstance().wxLogonSuccess();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("微信登录失败");
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
            }
        });
    }

    /**
     * The result is chosen by errCode first. For ERR_OK, a send-message type means a share result,
     * and any other type is treated as a login and cast to SendAuth.Resp.
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.d("onResp", "onResp: " + resp.getType());
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "发送失败", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ShowToast("分享成功");
                    finish();
                } else {
                    try {
                        code = ((SendAuth.Resp) resp).code;
                        PreferenceUtils.setString(WXEntryActivity.this, "open_id", code + "");
                        getWXAccessToken();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // Any other error code shows the openId, errStr, errCode and transaction from the
                // response in one long toast, then closes.
                Toast.makeText(this, "出现异常" + "openid" + resp.openId + "   err_str   " + resp.errStr + "   code   " + resp.errCode + " transaction  " + resp.transaction, Toast.LENGTH_LONG).show();
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Reads this app's versionName from PackageManager and returns an empty string if the lookup
     * throws.
     */
    public String getCurrentVersionName() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
