/*
 * Drives the password-reset screen, which asks the server for a captcha on a phone number and then
 * posts the phone, captcha and new password. A code request starts a 60-second countdown. The
 * timer task reposts itself on the handler every second, and the handler counts the ticks and
 * rewrites the "get code" label. The shared field countdown links the three. It stays 0 while
 * idle, and the code button sends only while it is 0, so each countdown allows one request. The
 * commit button checks its inputs locally before posting and closes the screen once the reply
 * parses.
 */
package com.cyvatra.youchi.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.net.HttpRequest;

import java.util.HashMap;
import java.util.TimerTask;

import org.json.JSONObject;

public class ForgetPassActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_pass2)
    EditText etPass2;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        ButterKnife.bind(this);
    }

    /**
     * Runs as a plain Runnable on the handler, not on a Timer. Each run queues its own next run
     * one second later and then sends a what=1 tick, so the ticks repeat until the handler removes
     * this callback.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);// 延时1秒
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * Counts the ticks of the running countdown, from 0 to 60. A value of 0 means no countdown is
     * running, and that gate decides whether a new code request may be sent.
     */
    int countdown = 0;
    /**
     * Removes the pending repost of timerTask, which ends the one-second loop, and puts countdown
     * back to 0 so a new code can be requested.
     */
    protected void onDestroyTimer() {
        handler.removeCallbacks(timerTask);
        countdown = 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Created on the thread that builds the activity, so tick handling and the label updates run
     * on that looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The label shows how many seconds are left before the increment. The first tick
                // shows "重新发送60" and sets countdown to 1. The 60th tick shows "重新发送1" and sets it
                // to 60.
                if (countdown < 60) {
                    tvGetCode.setText("重新发送" + (60 - countdown));
                    countdown++;
                    super.handleMessage(msg);
                } else {
                    // The 61st tick lands here. It resets the label to plain "重新发送" and stops the
                    // loop.
                    countdown = 0;
                    tvGetCode.setText("重新发送");
                    onDestroyTimer();
                }
            }
        }
    };

    @OnClick(R.id.img_left)
    public void onImgLeftClicked() {
        finish();
    }

    @OnClick(R.id.tv_getCode)
    public void onTvGetCodeClicked() {
        // Only an entry exactly 11 characters long passes. Anything else, including an empty
        // field, falls to the toast in the else branch.
        if (!etName.getText().toString().equals("") && etName.getText().toString().length() == 11) {
            // While a countdown is running, countdown is non-zero and the tap does nothing, not
            // even a toast.
            if (countdown == 0) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("phoneNumber", etName.getText().toString());
                HttpRequest.getInstance().doTaskGetToString(ForgetPassActivity.this, "https://app.example:443/user/logReg/getCaptchaCode", params, new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object result) {
                        // Starts the countdown only after the server accepts the request. A failed
                        // request leaves countdown at 0, so the user can tap again at once.
                        handler.postDelayed(timerTask, 0);
                        ShowToast("已发送验证码");
                    }

                    @Override
                    public void onFail(String msg) {
                        ShowToast(msg);
                    }
                });
            }
        }else{
            ShowToast("请输入手机号码或不等于 11 位");
        }
    }

    /**
     * Checks the inputs in order: the phone length, then an empty captcha, then an empty password,
     * then whether the two passwords match. The first failing check shows a toast and stops.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        if (!etName.getText().toString().equals("") && etName.getText().toString().length() == 11) {
            if (etCode.getText().toString().equals("")) {
                ShowToast("请输入验证码");
                return;
            }
            if (etPass.getText().toString().equals("")) {
                ShowToast("请输入新密码");
                return;
            }
            // The confirm field is never checked on its own. If it is empty while the password is
            // not, this mismatch test catches it.
            if (!etPass.getText().toString().equals(etPass2.getText().toString())) {
                ShowToast("两次密码不一致");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("phoneNumber", etName.getText().toString());
            params.put("captchaCode", etCode.getText().toString());
            params.put("password", etPass.getText().toString());
            HttpRequest.getInstance().doTaskPostToString(ForgetPassActivity.this, "https://app.example:443/user/logReg/forgetPassword", params, new HttpRequest.OnResult() {
                @Override
                public void onSuccess(Object result) {
                    JSONObject json = null;
                    try {
                        // The reply must be a JSON string with a "msg" key. If parsing fails, the
                        // stack trace is printed and the screen stays open. Otherwise the server's
                        // message is shown and the screen closes.
                        json = new JSONObject((String) result);
                        ShowToast(json.getString("msg"));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String msg) {
                    ShowToast(msg);
                }
            });
        }else{
            ShowToast("请输入手机号码或不等于 11 位");
        }
    }
}
