/*
 * Shows the invite screen and, on request, opens a share window filled with a fixed shop title,
 * welcome link and invite text.
 */
package com.cyvatra.youchi.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.dialog.GoodDetailShareWindow;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    GoodDetailShareWindow mGoodDetailShareWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_class);
        ButterKnife.bind(this);
        // The title is set in code rather than in the layout.
        tvTitle.setText("立即邀请");
        // The share window is built once per activity, and each inv call refills it and shows it
        // again.
        mGoodDetailShareWindow = new GoodDetailShareWindow(this);
        mGoodDetailShareWindow.setIShareWindow(new GoodDetailShareWindow.IShareWindow() {
            @Override
            public void weChat() {

            }

            @Override
            public void friends() {

            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    public void onclickback(View view) {
        //点击了返回按钮


    }

    /**
     * Passes setData its arguments in the order title, url, content, and then shows the share
     * window.
     */
    public void inv(View view) {
        String title = "示例商店";
        String url = "http://app.example/#/welcome";
        String content = "邀请您加入示例商店";
        mGoodDetailShareWindow.setData(title, url, content);
        mGoodDetailShareWindow.show();
    }
}
