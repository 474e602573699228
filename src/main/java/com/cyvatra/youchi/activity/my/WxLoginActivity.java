/*
 * Binds an existing phone-and-password account to the openid and unionid already saved in
 * preferences, then stores the returned profile and token as the logged-in session. The activity
 * observes Session from onCreate until onDestroy, and when Session reports GET_WX_INFO_SUCCESS it
 * puts the stored user info text into the phone field. A login tap posts the form. On success the
 * profile is written to preferences, Constants.Token is set, Session is told about the login, the
 * screen finishes and a push alias is set to the user id. The register button opens RegActivity
 * with isWx set.
 */
package com.cyvatra.youchi.activity.my;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.observer.SessionInfo;
import com.cyvatra.youchi.util.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class WxLoginActivity extends BaseActivity implements Observer {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_pass)
    EditText tvPass;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.tv_back)
    TextView tvBack;


    private String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxlogin);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so Session stops notifying this activity once
        // it is destroyed.
        Session.getinstance().addObserver(this);
        tvTitle.setText("绑定账号");
    }

    @Override
    protected void onDestroy() {
        Session.getinstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_login)
    public void onTvLoginClicked() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        //phoneNum    是	String	手机号码
        //password    是	String	密码
        //openid	    是	String	微信生成的openid
        //unionid	    是	String	微信生成的unionid

        mHashMap.put("phoneNum", tvName.getText().toString());
        mHashMap.put("password", tvPass.getText().toString());
        // These two values come from preferences rather than this screen, so they must have been
        // saved before the tap.
        mHashMap.put("openid", PreferenceUtils.getString(this, "open_id"));
        mHashMap.put("unionid", PreferenceUtils.getString(this, "unionid"));
        HttpRequest.getInstance().doTaskPostToString(this, "https://shop.example:443/user/logReg/wxBinding", mHashMap, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object loginInfo) {
                ShowToast("登录成功");
                JSONObject json = null;
                try {
                    // The response text has the profile under data and userToken at its top level;
                    // a missing required key throws, and everything after it is skipped, finish
                    // included.
                    json = new JSONObject((String) loginInfo);
                    PreferenceUtils.setString(WxLoginActivity.this, "name", json.getJSONObject("data").getString("username"));
                    PreferenceUtils.setString(WxLoginActivity.this, "nickName", json.getJSONObject("data").getString("nickName"));
                    PreferenceUtils.setString(WxLoginActivity.this, "phone", json.getJSONObject("data").getString("phone"));
                    PreferenceUtils.setString(WxLoginActivity.this, "userPic", json.getJSONObject("data").getString("userPic"));
                    // A gender of 1 maps to one label, and every other value maps to the other.
                    PreferenceUtils.setString(WxLoginActivity.this, "sex", json.getJSONObject("data").getInt("gender") == 1 ? "男" : "女");
                    // birthday is stored only when present and non-empty; the value is millisecond
                    // time in a string, saved both raw and as yyyy-MM-dd in the device's time
                    // zone.
                    if (!json.getJSONObject("data").isNull("birthday") && !json.getJSONObject("data").getString("birthday").equals("")) {
                        String netDate = (new SimpleDateFormat("yyyy-MM-dd")).
                                format(new Date(Long.valueOf(json.getJSONObject("data").getString("birthday"))));
                        PreferenceUtils.setString(WxLoginActivity.this, "birthday", netDate);
                        PreferenceUtils.setString(WxLoginActivity.this, "birthday_unformat", json.getJSONObject("data").getString("birthday"));
                    }
                    PreferenceUtils.setString(WxLoginActivity.this, "token", json.getString("userToken"));
                    PreferenceUtils.setString(WxLoginActivity.this, "phoneNumber", tvName.getText().toString());
                    PreferenceUtils.setString(WxLoginActivity.this, "password", tvPass.getText().toString());
                    // The im credentials are optional and are saved only when their keys exist.
                    if (json.getJSONObject("data").has("imUsername")) {
                        PreferenceUtils.setString(WxLoginActivity.this, "imUsername", json.getJSONObject("data").getString("imUsername"));
                    }
                    if (json.getJSONObject("data").has("imPassword")) {
                        PreferenceUtils.setString(WxLoginActivity.this, "imPassword", json.getJSONObject("data").getString("imPassword"));
                    }
                    // The token is kept both in preferences and in the static Constants.Token, and
                    // both are set before loginSuccess runs.
                    Constants.Token = json.getString("userToken");
                    Session.getinstance().loginSuccess();


                    // finish only schedules the close, so the alias call below still runs in this
                    // callback.
                    finish();
                    // The 0 is the sequence number JPush attaches to this alias request.
                    JPushInterface.setAlias(WxLoginActivity.this, 0, json.getJSONObject("data").getString("userId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String faileInfo) {
                ShowToast(faileInfo);
            }
        });


    }


    @OnClick(R.id.tv_reg)
    public void onTvRegClicked() {
        Bundle bundle = new Bundle();
        // Tells the registration screen it was opened from this binding flow.
        bundle.putBoolean("isWx", true);
        gotoActivityWithData(this, RegActivity.class, bundle, false);
    }


    protected boolean isApkAvailable(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The cast expects every Session notification to carry a SessionInfo; actions other than
        // GET_WX_INFO_SUCCESS are ignored.
        SessionInfo si = (SessionInfo) arg;
        if (si.getAction() == Session.GET_WX_INFO_SUCCESS) {
            tvName.setText(PreferenceUtils.getString(this, "wx_user_info"));
            return;
        }
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
