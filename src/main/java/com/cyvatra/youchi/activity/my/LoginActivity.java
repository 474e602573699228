/*
 * Handles the login screen: login with phone and password, login through WeChat, and shortcuts to
 * the register and forgot-password screens. Both login paths end the same way. They store the user
 * fields from the server's "data" object in preferences, set Constants.Token, call
 * Session.loginSuccess and then fetch the user's basic physique info. That fetch closes the screen
 * whether it succeeds or fails. The activity observes Session from onCreate to onDestroy. A
 * WX_LOGIN_SUCCESS action starts the server-side WeChat login, and a LOGIN_SUCCESS action closes
 * the screen.
 */
package com.cyvatra.youchi.activity.my;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.observer.SessionInfo;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.util.UserBasicPhysiqueInfoManager;
import com.cyvatra.youchi.vo.physical.UserBasicPhysiqueBean;
import com.cyvatra.youchi.vo.physical.UserBasicPhysiqueInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements Observer {


    /**
     * These view fields have no annotations. LoginActivity_ViewBinding fills them through
     * ButterKnife.bind, so they are null until onCreate has bound the layout.
     */
    EditText tvName;
    EditText tvPass;
    TextView tvLogin;
    TextView tvReg;
    TextView tvWxlogin;
    LinearLayout ll_wxlogin;
    ImageView img_logo;
    TextView tvFrogot;
    ImageView imgLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registers only after binding, because update may call loginWxInfo, which reads tvName
        // and tvPass.
        Session.getinstance().addObserver(this);

    }

    @Override
    protected void onDestroy() {
        Session.getinstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills in the phone stored by the last successful login, or an empty string on first use,
        // each time the screen returns to the foreground.
        tvName.setText(PreferenceUtils.getString(this, "phone", ""));
    }

    /**
     * Sends the typed phone and password without any local checks.
     */
    public void onTvLoginClicked() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", tvName.getText().toString());
        params.put("password", tvPass.getText().toString());
        HttpRequest.getInstance().doTaskPostToString(LoginActivity.this, "https://app.example:443/user/logReg/login", params, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object result) {
                JSONObject json = null;
                try {
                    // Any key that getString, getInt or getJSONObject cannot find throws here. The
                    // rest of the block is skipped, so preferences keep whatever was written
                    // before that key, and the screen does not close. Unlike the WeChat path, a
                    // missing nickName aborts this path.
                    json = new JSONObject((String) result);
                    PreferenceUtils.setString(LoginActivity.this, "name", json.getJSONObject("data").getString("username"));
                    PreferenceUtils.setString(LoginActivity.this, "nickName", json.getJSONObject("data").getString("nickName"));
                    PreferenceUtils.setString(LoginActivity.this, "phone", json.getJSONObject("data").getString("phone"));
                    PreferenceUtils.setString(LoginActivity.this, "userPic", json.getJSONObject("data").getString("userPic"));
                    // A gender of 1 maps to "男", and any other value maps to "女".
                    PreferenceUtils.setString(LoginActivity.this, "sex", json.getJSONObject("data").getInt("gender") == 1 ? "男" : "女");
                    if (!json.getJSONObject("data").isNull("birthday") && !"".equals(json.getJSONObject("data").getString("birthday"))) {
                        // The birthday arrives as epoch milliseconds in a string. It is formatted
                        // in the device's time zone, so in UTC "86400000" becomes "1970-01-02". A
                        // null or empty birthday leaves both stored birthday keys unchanged.
                        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(json.getJSONObject("data").getString("birthday"))));
                        PreferenceUtils.setString(LoginActivity.this, "birthday", time);
                        PreferenceUtils.setString(LoginActivity.this, "birthday_unformat", json.getJSONObject("data").getString("birthday"));
                    }
                    PreferenceUtils.setString(LoginActivity.this, "token", json.getString("userToken"));
                    PreferenceUtils.setString(LoginActivity.this, "phoneNumber", tvName.getText().toString());
                    PreferenceUtils.setString(LoginActivity.this, "password", tvPass.getText().toString());

                    // Sets the push alias to the server's userId, using sequence 0.
                    JPushInterface.setAlias(LoginActivity.this, 0, json.getJSONObject("data").getString("userId"));
                    if (json.getJSONObject("data").has("imUsername")) {
                        PreferenceUtils.setString(LoginActivity.this, "imUsername", json.getJSONObject("data").getString("imUsername"));
                    }
                    if (json.getJSONObject("data").has("imPassword")) {
                        PreferenceUtils.setString(LoginActivity.this, "imPassword", json.getJSONObject("data").getString("imPassword"));
                    }
                    // The in-memory token must be set before loginSuccess and the physique
                    // request, so that code running after the login sees the new token.
                    Constants.Token = json.getString("userToken");
                    Session.getinstance().loginSuccess();
                    getUserBasicPhysiqueInfo();//获取用户基础信息

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
            }
        });
    }

    /**
     * Sends a GET with no parameters and expects the reply parsed into UserBasicPhysiqueBean.
     * Stored data is replaced only when both the bean and its data are non-null.
     */
    private void getUserBasicPhysiqueInfo() {
        HashMap<String,Object>params=new HashMap<>();
        HttpRequest.getInstance().doTaskGet(mContext, "https://app.example:443/commodity/physique/getUserBasicPhysiqueInfo", params, UserBasicPhysiqueBean.class, new HttpRequest.OnResult(){
            @Override
            public void onSuccess(Object result) {
                UserBasicPhysiqueBean bean=(UserBasicPhysiqueBean)result;
                if (bean!=null){
                    UserBasicPhysiqueInfo data = bean.getData();
                    if (data!=null){
                        UserBasicPhysiqueInfoManager.getInstance().setUserBasicPhysiqueInfo(mContext,data);
                    }
                }
                // Closes the login screen on both success and failure, so this request is the last
                // step of a login.
                finish();
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
                finish();
            }
        });
    }

    private String appId;

    public void onTvRegClicked() {
        gotoActivity(this, RegActivity.class, false);
    }

    /**
     * Checks that the WeChat package is installed before it builds the API. Without it, a centred
     * toast is shown instead.
     */
    public void onllWxloginClicked() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (isApkAvailable(this, "com.tencent.mm")) {
            appId = Constants.WXAppId;
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);

            // The app must be registered with the app id before sendReq. The authorisation result
            // does not come back to this method. This screen only learns of it through a
            // WX_LOGIN_SUCCESS Session action.
            api.registerApp(appId);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        } else {
            Toast toast = Toast.makeText(this, "没有安装微信客户端", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Four quick taps on the logo fill in a fixed phone number and password. Tap 1 records start,
     * and tap 3 records end. On tap 4 the fields are filled if end minus start is under 700 ms.
     * For example, taps at 0, 200, 400 and 600 ms give 400 ms, which fills them. Whatever happens,
     * the count resets after tap 4.
     */
    public void onimg_logo() {
        count++;
        if (count == 1) {
            start = System.currentTimeMillis();
        }
        if (count == 3) {
            end = System.currentTimeMillis();
        }
        if (count >= 4) {
            if (end - start < 700) {
                tvName.setText("13500000000");
                tvPass.setText("PASSWORD_PLACEHOLDER");
                System.out.println("start intent");
            }
            System.out.println("====end-start====" + (end - start));
            count = 0;
        }
        // A tap that comes more than 1000 ms after start sets count to 0 and moves start to now.
        // With taps at 0 and 1500 ms, the second tap is not counted, so the next tap becomes tap 1
        // again.
        if (System.currentTimeMillis() - start > 1000) {
            count = 0;
            start = System.currentTimeMillis();
            System.out.println("====超过1000ms=====");
        }
    }

    long start, end;
    int count = 0;

    public void onTvFrogotClicked() {
        gotoActivity(this, ForgetPassActivity.class, false);
    }

    /**
     * Returns false when PackageManager throws NameNotFoundException for the package, and true
     * otherwise.
     */
    protected boolean isApkAvailable(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    /**
     * Reads "open_id" and "unionid" from preferences, so they must be stored before the
     * WX_LOGIN_SUCCESS action reaches update.
     */
    void loginWxInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid", PreferenceUtils.getString(this, "open_id"));
        params.put("unionid", PreferenceUtils.getString(this, "unionid"));
        HttpRequest.getInstance().doTaskPostToString(LoginActivity.this, "https://app.example:443/user/logReg/wxLogin", params, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object result) {
                // The success toast appears before the reply is parsed, so it shows even if
                // parsing then fails.
                ShowToast("微信登录成功");
                JSONObject json = null;
                try {
                    json = new JSONObject((String) result);
                    PreferenceUtils.setString(LoginActivity.this, "name", json.getJSONObject("data").getString("username"));
                    // Uses optString here, so a missing nickName is stored as an empty string
                    // instead of aborting this path.
                    PreferenceUtils.setString(LoginActivity.this, "nickName", json.getJSONObject("data").optString("nickName"));
                    PreferenceUtils.setString(LoginActivity.this, "phone", json.getJSONObject("data").getString("phone"));
                    PreferenceUtils.setString(LoginActivity.this, "userPic", json.getJSONObject("data").getString("userPic"));
                    PreferenceUtils.setString(LoginActivity.this, "sex", json.getJSONObject("data").getInt("gender") == 1 ? "男" : "女");
                    if (!json.getJSONObject("data").isNull("birthday") && !"".equals(json.getJSONObject("data").getString("birthday"))) {
                        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(json.getJSONObject("data").getString("birthday"))));
                        PreferenceUtils.setString(LoginActivity.this, "birthday", time);
                        PreferenceUtils.setString(LoginActivity.this, "birthday_unformat", json.getJSONObject("data").getString("birthday"));
                    }
                    PreferenceUtils.setString(LoginActivity.this, "token", json.getString("userToken"));
                    // Stores whatever is typed in the phone and password fields, even though this
                    // login did not use them.
                    PreferenceUtils.setString(LoginActivity.this, "phoneNumber", tvName.getText().toString());
                    PreferenceUtils.setString(LoginActivity.this, "password", tvPass.getText().toString());
                    //token 存在 local  这样默认使用
                    Constants.Token = json.getString("userToken");
                    if (json.getJSONObject("data").has("imUsername")) {
                        PreferenceUtils.setString(LoginActivity.this, "imUsername", json.getJSONObject("data").getString("imUsername"));
                    }
                    if (json.getJSONObject("data").has("imPassword")) {
                        PreferenceUtils.setString(LoginActivity.this, "imPassword", json.getJSONObject("data").getString("imPassword"));
                    }
                    Constants.Token = json.getString("userToken");
                    Session.getinstance().loginSuccess();
                    getUserBasicPhysiqueInfo();//获取用户基础信息
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
                // Only this exact server message opens WxLoginActivity. Other failures only show
                // the toast.
                if ("用户未绑定微信账号".equals(msg)) {
                    gotoActivity(LoginActivity.this, WxLoginActivity.class, false);
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        SessionInfo info = (SessionInfo) arg;
        switch (info.getAction()) {
            case Session.WX_LOGIN_SUCCESS:
                loginWxInfo();
                break;
            case Session.LOGIN_SUCCESS:
                finish();
                break;
        }
    }

    public void onViewClicked() {
        finish();
    }
}
