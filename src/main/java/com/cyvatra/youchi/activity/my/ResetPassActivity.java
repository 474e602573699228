/*
 * Lets the user change their password. The view binding routes the back and commit buttons to the
 * click methods here. Commit checks the three fields, then posts the old and new password to the
 * server. On success the JSON reply's "msg" is toasted and the screen closes; on failure the error
 * string is toasted and the screen stays open.
 */
package com.cyvatra.youchi.activity.my;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.net.HttpRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class ResetPassActivity extends BaseActivity {
	TextView tvBack;
	TextView tvTitle;
    EditText etOldpass;
	EditText etNewpass;
	EditText etNewpass2;
    TextView tvCommit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        ButterKnife.bind(this);
        tvTitle.setText("修改密码");
	}

	public void onTvBackClicked(){
			finish();
	}

    public void onTvCommitClicked(){
			// The old password must be non-empty and at least 6 characters after trimming, so "
			// abc  " (3 after trim) is rejected; the value sent later is still the untrimmed text.
			if(etOldpass.getText().toString().equals("")||etOldpass.getText().toString().trim().length()<6){
				ShowToast("请输入旧密码");
				return;
			}
			// The new password has the same rule: at least 6 characters once spaces are trimmed.
			if(etNewpass.getText().toString().equals("")||etNewpass.getText().toString().trim().length()<6){
				ShowToast("请输入新密码");
				return;
			}
			// Compared exactly and untrimmed, so "abcdef " and "abcdef" count as different.
			if(!etNewpass2.getText().toString().equals(etNewpass.getText().toString())){
				ShowToast("两次密码不一致");
				return;
			}
			HashMap<String, Object> map = new HashMap<>();
			map.put("originalPwd", etOldpass.getText().toString());
			map.put("newPwd", etNewpass.getText().toString());
			HttpRequest.getInstance().doTaskPostToString(this, "https://shop.example:443/user/resetUserPassword", map, new HttpRequest.OnResult() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        // The result is parsed as a JSON string; if parsing or the "msg" lookup
                        // throws, the trace is printed and the activity stays open.
                        JSONObject object=new JSONObject((String) result);
						ShowToast(object.getString("msg"));
						finish();
                    } catch (Exception e) {
						e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String string) {
                    ShowToast(string);
                }
            });
	 }
}
