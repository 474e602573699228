/*
 * Sends the text the user types as feedback to the shop server together with the saved login
 * token, then closes the screen.
 */
package com.cyvatra.youchi.activity.my;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {

    TextView tvBack;
    TextView tvTitle;
    EditText etFeedback;
    EditText etEmail;
    TextView etCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        tvTitle.setText("用户反馈");
    }

    public void onTvBackClicked() {
        finish();
    }

    public void onEtCommitClicked() {
        // Only an empty string is refused; text made only of spaces is still sent.
        if(etFeedback.getText().toString().equals("")){
            ShowToast("填写反馈信息");
            return;
        }
        HashMap<String,Object> map=new HashMap<>();
        map.put("content",""+etFeedback.getText().toString());
        map.put("token",PreferenceUtils.getString(this,"token"));
        // On success the screen simply closes with no message, while a failure shows the server's
        // error and keeps the text for a retry.
        HttpRequest.getInstance().doTaskPostToString(this, "https://shop.example:443/user/feedback/createNewFeedback", map, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object result) {
                try {
                    finish();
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
}
