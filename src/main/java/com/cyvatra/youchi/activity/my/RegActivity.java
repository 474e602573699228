/*
 * Registers an account either by phone or by binding a WeChat login to a phone, depending on the
 * isWx extra. Tapping the get-code text asks the server for a captcha code, fills the code field
 * from the reply and starts a 60-step countdown. That countdown is driven by handler and
 * timerTask, with k holding the step count. The date picker writes a zero-padded birthday string,
 * the sex dialog writes the sex text, and onTvRegClicked checks all fields before posting to one
 * of two endpoints. On success, the returned username and phone are stored in preferences and the
 * screen closes.
 */
package com.cyvatra.youchi.activity.my;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.dialog.SexSelectDialog;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.ll_frame_middle)
    LinearLayout llFrameMiddle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_bith)
    TextView etBith;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.et_sex)
    TextView etSex;
    DatePickerDialog dpd;
    Calendar ca;
    int mYear;
    int mMonth;
    int mDay;
    String date = "";
    /**
     * Countdown step; 0 means no countdown is running, which is also the condition for requesting
     * a new code.
     */
    int k = 0;
    boolean isWx;// 是否是微信登录
    SexSelectDialog mSexSelectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        isWx = getIntent().getBooleanExtra("isWx",false);
        // WeChat registration takes the sex from the stored WeChat profile, so the sex row is
        // hidden.
        if(isWx){
            ll_sex.setVisibility(View.GONE);
        }
        ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // The picker starts on today's date, and the listener keeps mYear, mMonth and mDay in sync
        // with the chosen date.
        dpd = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        mMonth = monthOfYear;
                        mDay = dayOfMonth;
                        String a = "";
                        // DatePicker months start at 0, so 1 is added before padding. Example:
                        // monthOfYear 2 and dayOfMonth 5 come out as year-03-05, while 10 and 15
                        // come out as year-11-15.
                        if (mMonth + 1 < 10) {
                            if (mDay < 10) {
                                StringBuffer sb = new StringBuffer();
                                a = sb.append(mYear).append("-").append("0")
                                        .append(mMonth + 1).append("-")
                                        .append("0").append(mDay).append("")
                                        .toString();
                            } else {
                                StringBuffer sb = new StringBuffer();
                                a = sb.append(mYear).append("-").append("0")
                                        .append(mMonth + 1).append("-")
                                        .append(mDay).append("").toString();
                            }
                        } else {
                            if (mDay < 10) {
                                StringBuffer sb = new StringBuffer();
                                a = sb.append(mYear).append("-")
                                        .append(mMonth + 1).append("-")
                                        .append("0").append(mDay).append("")
                                        .toString();
                            } else {
                                StringBuffer sb = new StringBuffer();
                                a = sb.append(mYear).append("-")
                                        .append(mMonth + 1).append("-")
                                        .append(mDay).append("").toString();
                            }
                        }
                        etBith.setText(a);
                        // date holds the same text as etBith, but registration reads the text
                        // view.
                        date = a;
                    }
                }, mYear, mMonth, mDay);
        // Subtracts one day in milliseconds (86,400,000), so the newest selectable birthday is
        // yesterday.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        dpd.updateDate(mYear, mMonth, mDay);

    }

    /**
     * Removes the pending timerTask post, which stops the countdown loop, and resets k so a new
     * code can be requested.
     */
    protected void onDestroyTimer() {
        handler.removeCallbacks(timerTask);
        k = 0;
        super.onDetachedFromWindow();
    }

    /**
     * Used as a Runnable on handler, not with a Timer. Each run schedules itself again one second
     * later and sends message 1, so the countdown ticks once per second until its callbacks are
     * removed.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // k counts up from 0, so the label shows 60 on the first tick and 1 on the
                // sixtieth. The next tick, with k at 60, restores the plain label and stops the
                // loop.
                if (k < 60) {
                    tvGetCode.setText("重新发送" + (60 - k));
                    k++;
                    super.handleMessage(msg);
                } else {
                    k = 0;
                    tvGetCode.setText("重新发送");
                    onDestroyTimer();
                }
            }
        }
    };

    @OnClick(R.id.tv_get_code)
    public void onTvGetCodeClicked() {
        // Accepts only exactly 11 characters; an empty field fails the same check.
        if (etName.getText().toString().equals("") || etName.getText().length() != 11) {
            ShowToast("请输入手机号码或不等于 11 位");
            return;

        }
        // While a countdown runs k is above 0, so repeated taps send no new request.
        if(k==0){
            HashMap<String, Object> map = new HashMap();
            map.put("phoneNumber", etName.getText().toString());
            HttpRequest.getInstance().doTaskGetToString(this, "https://api.example:443/user/logReg/getCaptchaCode", map, new HttpRequest.OnResult() {
                @Override
                public void onSuccess(Object t) {
                    // The countdown starts only when the request succeeds; postDelayed with 0 runs
                    // the first tick on the next handler pass.
                    handler.postDelayed(timerTask, 0);
                    try{
                        JSONObject object = new JSONObject((String) t);
                        // Takes characters 12 to 17 of the reply's msg field as the code. A
                        // shorter msg throws, the exception is only printed, and the field stays
                        // as it was.
                        etCode.setText(object.getString("msg").substring(12,18));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(String msg) {
                    ShowToast(msg);
                }
            });

        }

    }

    @OnClick(R.id.tv_reg)
    public void onTvRegClicked() {
        // Checks run in field order and stop at the first failing field, so each tap shows at most
        // one toast.
        if (etName.getText().toString().equals("") || etName.getText().length() != 11) {
            ShowToast("请输入手机号码或不等于 11 位");
            return;

        }
        if (etCode.getText().toString().equals("")) {
            ShowToast("请输入验证码");
            return;

        }
        if (etBith.getText().toString().equals("")) {
            ShowToast("请输入出生年月");
            return;

        }
        if (etPass.getText().toString().equals("")) {
            ShowToast("请输入密码");
            return;

        }
        // Sex is checked only for phone registration, since the WeChat path never reads etSex.
        if(!isWx) {
            if (etSex.getText().toString().equals("")) {
                ShowToast("请选择性别");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("phoneNumber", etName.getText().toString());
            map.put("captchaCode", etCode.getText().toString().trim());
            map.put("password", etPass.getText().toString());
            // The text "女" maps to gender 0; any other selected text maps to 1.
            if (etSex.getText().toString().equals("女")) {
                map.put("gender", "0");
            } else {
                map.put("gender", "1");
            }
            // The birthday is padded with a midnight time to form a date-time string.
            map.put("birthday", etBith.getText().toString() + " 00:00:00");

            HttpRequest.getInstance().doTaskPostToString(this, "https://api.example:443/user/logReg/register", map, new HttpRequest.OnResult() {
                public void onSuccess(Object t) {
                    ShowToast("注册成功");
                    try {
                        JSONObject object = new JSONObject((String) t);
                        // Username and phone are read from the reply's data object. finish runs
                        // only after both are saved, so a reply without them leaves the screen
                        // open.
                        PreferenceUtils.setString(RegActivity.this,"username",object.getJSONObject("data").getString("username"));
                        PreferenceUtils.setString(RegActivity.this,"phone",object.getJSONObject("data").getString("phone"));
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
        }
        else{
            HashMap<String, Object> map = new HashMap<>();
            // Profile JSON is taken from the wx_user_info preference. If parsing fails, whatever
            // wxObj holds at that point is sent and nickName stays empty.
            JSONObject wxObj = new JSONObject();
            String nickName = "";
            try {
                wxObj = new JSONObject(PreferenceUtils.getString(RegActivity.this,"wx_user_info", ""));
                // The profile is reshaped for the binding call: privilege is dropped, headimgurl
                // is copied to headimageurl, and any sex value other than 1 becomes 0.
                wxObj.remove("privilege");
                nickName = wxObj.getString("nickname");
                wxObj.put("headimageurl",wxObj.getString("headimgurl"));
                if(wxObj.getInt("sex") != 1){
                    wxObj.put("sex",0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("wxUserInfoJson",wxObj.toString());// 新建的时候需要的信息
            map.put("nickName",nickName);
            map.put("phoneNum", etName.getText().toString());
            map.put("captchaCode", etCode.getText().toString().trim());
            map.put("password", etPass.getText().toString());
            map.put("birthday", etBith.getText().toString() + " 00:00:00");
            // Phone, code, password and birthday come from the same fields as on the phone path,
            // plus the stored unionid.
            map.put("unionid", PreferenceUtils.getString(RegActivity.this,"unionid"));
            HttpRequest.getInstance().doTaskPostToString(this, "https://api.example:443/user/logReg/wxRegisterBinding", map, new HttpRequest.OnResult() {
                public void onSuccess(Object t) {
                    ShowToast("注册成功");
                    try {
                        JSONObject object = new JSONObject((String) t);
                        PreferenceUtils.setString(RegActivity.this,"username",object.getJSONObject("data").getString("username"));
                        PreferenceUtils.setString(RegActivity.this,"phone",object.getJSONObject("data").getString("phone"));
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
        }

    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.ll_sex)
    public void onSexClicked() {
        mSexSelectDialog = new SexSelectDialog(this);
        // The dialog opens on the current selection, or on "男" when none has been made yet. The
        // listener writes the choice back to both the field and the dialog.
        mSexSelectDialog.setSex(etSex.getText().toString().equals("") ? "男" : etSex.getText().toString());
        mSexSelectDialog.setOnSexClickLister(new SexSelectDialog.OnSexSelectLister() {
            @Override
            public void sexSelectClick(String sex) {
                etSex.setText(sex);
                mSexSelectDialog.setSex(sex);
            }
        });
    }

    @OnClick(R.id.et_bith)
    public void onet_bith() {
        // The same dialog built in onCreate is reused, so it reopens at the last chosen date.
        dpd.show();
    }
}
