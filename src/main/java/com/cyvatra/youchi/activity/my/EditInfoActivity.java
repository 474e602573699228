/*
 * Edits the user's profile (avatar, nickname, gender and birthday), starting from values cached in
 * preferences. The birthday goes through a DatePickerDialog built once in onCreate. Its callback
 * writes a zero-padded yyyy/MM/dd string into tvBirthDay. The submit handler reads that text along
 * with the name and gender, posts them, and then writes the sent values and parts of the server
 * reply back to preferences. The avatar follows its own path: SelectPhotoActivity returns a file
 * path, which is uploaded at once, and the returned image name is stored and shown.
 */
package com.cyvatra.youchi.activity.my;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.dialog.SexSelectDialog;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.util.LoadingUtil;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.vo.UserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class EditInfoActivity extends BaseActivity {

    TextView tvBack;
    TextView tvTitle;
    ImageView imgLogo;
    EditText tvName;
    LinearLayout llUpdateName;
    TextView tvSex;
    LinearLayout llUpdateSex;
    TextView tvBirthDay;
    LinearLayout llUpdateBirth;
    TextView tvPhone;
    LinearLayout llPhone;
    TextView tv_commit;
    SexSelectDialog mSexSelectDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editinfo);
        ButterKnife.bind(this);
        tvTitle.setText("修改资料");
        // ca must exist before the birthday block below sets its time.
        ca = Calendar.getInstance();
        if(!PreferenceUtils.getString(this,"userPic","").equals("")){
            // userPic holds a path relative to the image host; the full URL is that host followed
            // by the stored value.
            ImageLoad.getLoaer(this).displayImage("http://shopimage.example/"+ PreferenceUtils.getString(this,"userPic",""),imgLogo,ImageLoad.options());
        }
        // Stored birthdays may use hyphens or slashes, and both are shown with slashes.
        tvBirthDay.setText(""+PreferenceUtils.getString(this,"birthday","").replaceAll("-","/"));
        // A stored birthday presets the picker; without one it starts at today.
        if(!PreferenceUtils.getString(this,"birthday","").replaceAll("-","/").equals("")) {
            // The substring positions assume a yyyy?MM?dd layout, so "1990/07/15" gives 1990, 7
            // and 15; a string shorter than 10 characters throws.
            mYear = Integer.parseInt(PreferenceUtils.getString(this, "birthday", "").substring(0, 4));
            mMonth = Integer.parseInt(PreferenceUtils.getString(this, "birthday", "").substring(5, 7));
            mDay = Integer.parseInt(PreferenceUtils.getString(this, "birthday", "").substring(8, 10));
            // birthday_unformat is parsed as epoch milliseconds; an empty or non-numeric value
            // throws NumberFormatException.
            ca.setTime(new Date(Long.parseLong(PreferenceUtils.getString(this, "birthday_unformat",""))));
        }
            // Calendar.MONTH is zero-based, the same base DatePickerDialog takes, so these values
            // go to the dialog unchanged.
            mYear = ca.get(Calendar.YEAR);
            mMonth = ca.get(Calendar.MONTH);
            mDay = ca.get(Calendar.DAY_OF_MONTH);
            dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    String s = "";
                    // monthOfYear is zero-based, so mMonth + 1 is the calendar month, and month
                    // and day are padded to two digits. For example, year 2001, monthOfYear 2 and
                    // day 5 give "2001/03/05".
                    if ((mMonth + 1) < 10) {
                        if (mDay < 10) {
                            s = new StringBuffer().append(mYear).append("/").append("0").append(mMonth + 1).append("/")
                                    .append("0").append(mDay).append("").toString();
                        } else {
                            s = new StringBuffer().append(mYear).append("/").append("0").append(mMonth + 1).append("/")
                                    .append(mDay).append("").toString();
                        }

                    } else {
                        if (mDay < 10) {
                            s = new StringBuffer().append(mYear).append("/").append(mMonth + 1).append("/").append("0")
                                    .append(mDay).append("").toString();
                        } else {
                            s = new StringBuffer().append(mYear).append("/").append(mMonth + 1).append("/").append(mDay)
                                    .append("").toString();
                        }
                    }
                    tvBirthDay.setText(s);
                    date = s;

                }
            }, mYear, mMonth, mDay);
            // The latest selectable instant is 86,400,000 ms (one day) before now, so today's date
            // cannot be picked.
            dpd.getDatePicker().setMaxDate(System.currentTimeMillis()-24*60*60*1000);
            dpd.updateDate(mYear, mMonth, mDay);
        tvName.setText(""+PreferenceUtils.getString(this,"nickName",""));
        tvSex.setText(PreferenceUtils.getString(this, "sex",""));
        tvPhone.setText(PreferenceUtils.getString(this,"phoneNumber",""));
    }
    Calendar ca;
    DatePickerDialog dpd;

    int mYear;
    int mMonth;
    int mDay;
    String date="";
    public void onTvBackClicked() {
        finish();
    }
    /**
     * Request code for the photo picker, checked again in onActivityResult.
     */
    public static final int TO_SELECT_PHOTO = 3;
    public void onImgLogoClicked() {
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        startActivityForResult(intent, TO_SELECT_PHOTO);
    }

    public void onLlUpdateBirthClicked() {
        // Reuses the dialog built in onCreate, so it keeps the last date chosen.
        dpd.show();
    }

    public void ontvSex() {
        // A new dialog is made on each click and seeded with the gender text shown; its listener
        // writes the choice back to tvSex and into the dialog.
        mSexSelectDialog = new SexSelectDialog(this);
        mSexSelectDialog.setSex(tvSex.getText().toString());
        mSexSelectDialog.setOnSexClickLister(new SexSelectDialog.OnSexSelectLister() {
            @Override
            public void sexSelectClick(String sex) {
                tvSex.setText(sex);
                mSexSelectDialog.setSex(sex);
            }
        });
    }


    public void onLlPhoneClicked() {

    }
    public void onViewClicked() {
        // Only the birthday is required, so an empty nickname is sent as is.
        if(tvBirthDay.getText().toString().equals("")){
            ShowToast("请选择出生日期");
            return;
        }
        HashMap<String,Object> maps=new HashMap<>();

        maps.put("nickName",tvName.getText().toString());
        // The date is sent with a midnight time, e.g. "2001/03/05 00:00:00".
        maps.put("birthday",new StringBuffer().append(tvBirthDay.getText().toString()).append(" 00:00:00").toString());

        int gender = 0;
        int temp = 0;
        // Only the text 男 maps to 1; 女, empty or any other text leaves 0.
        if (tvSex.getText().toString().equals("男")) {
            temp = 1;
        }
        if (tvSex.getText().toString().equals("女")) {
            temp = 0;
        }
        gender = temp;
        maps.put("gender", gender);
        HttpRequest.getInstance().doTaskPost(this, "https://shop.example:443/user/updateUserInfo", maps, UserInfo.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object result) {
                try {
                    UserInfo userInfo = (UserInfo) result;
                    // birthday, nickName and sex take the on-screen text, while birthday_unformat
                    // and phone come from the server's UserInfo reply.
                    PreferenceUtils.setString(EditInfoActivity.this, "birthday", new StringBuffer().append(tvBirthDay.getText().toString()).toString());
                    PreferenceUtils.setString(EditInfoActivity.this, "birthday_unformat", "" + userInfo.getData().getBirthday());
                    PreferenceUtils.setString(EditInfoActivity.this, "nickName", "" + tvName.getText().toString());
                    PreferenceUtils.setString(EditInfoActivity.this, "sex", "" + tvSex.getText().toString());
                    PreferenceUtils.setString(EditInfoActivity.this, "phone", "" + userInfo.getData().getPhone());
                    ShowToast("修改成功");
                    // Runs after all the preference writes above.
                    Session.getinstance().changeHead();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                ShowToast(error);
            }

        });
    }
    String upPath;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for TO_SELECT_PHOTO uploads, and the chosen file path arrives in the
        // photo_path extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_SELECT_PHOTO) {
                upPath = data.getStringExtra("photo_path");
                uploadFile(upPath);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void uploadFile(String upPath) {
        // The spinner is hidden on both paths. In onSuccess it is hidden before parsing, so a
        // parse error cannot leave it showing.
        LoadingUtil.startLoading(this);
        HttpRequest.getInstance().doUpload(this, "https://shop.example:443/user/updateUserPic", upPath, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object result) {
                try {
                    LoadingUtil.hideLoading();
                    JSONObject jsonObject = new JSONObject((String) result).getJSONObject("data");
                    // The server returns the new image name relative to the image host; it is
                    // stored so that the next onCreate shows it as well.
                    String userPic = jsonObject.getString("userPic");

                    PreferenceUtils.setString(EditInfoActivity.this, "userPic", userPic);
                    ImageLoad.getLoaer(EditInfoActivity.this).displayImage("http://shopimage.example/"+userPic,imgLogo,ImageLoad.options());
                    ShowToast("修改成功");
                    Session.getinstance().changeHead();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                LoadingUtil.hideLoading();
                ShowToast(error);
            }
        });
    }
}
