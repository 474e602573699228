/*
 * Receives the WeChat Pay result intent, turns its error code into a toast, and closes itself. The
 * IWXAPI created in initUI parses the launching intent, or a later one passed to onNewIntent, and
 * calls back onResp on this activity. On success it opens the orders screen and notifies the
 * Session singleton. Every handled response ends in finish(). The back key is ignored, and the yes
 * button also closes the activity. sendToHandler lets code post text to the title view through the
 * main-thread handler.
 */
package com.cyvatra.youchi.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.order.NewOrdersActivity;
import com.cyvatra.youchi.observer.Session;
import com.cyvatra.youchi.paysdk.pay.PaySDK;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {

    private IWXAPI api;
    private TextView title, confirm_bt;
    Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wxpay_result);

        initUI();
    }

    /**
     * 初始化UI布局
     */

    private void initUI() {
        // The api is built here, before any onNewIntent can run, because onNewIntent reuses this
        // field. handleIntent parses the intent and dispatches to onReq or onResp on this
        // activity.
        api = WXAPIFactory.createWXAPI(this, PaySDK.WXAppId);
        api.handleIntent(getIntent(), this);

        title = (TextView) findViewById(R.id.title_text);
        confirm_bt = (TextView) findViewById(R.id.yes);
        confirm_bt.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest result rather
        // than the one that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Only messages with what == 1 change the title, so other codes are accepted but have no
     * effect.
     */
    public void sendToHandler(int what, String show) {
        Message message = handler.obtainMessage();
        message.obj = show;
        message.what = what;
        handler.sendMessage(message);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Unlisted codes fall to default, which appends the raw code to the text; for example,
        // code -1 shows "失败-1".
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this, "交易成功", Toast.LENGTH_LONG).show();
                Bundle bundle = new Bundle();
                // A type of 0 is passed as extra data to the orders screen that opens after
                // payment.
                bundle.putInt("type", 0);
                gotoActivityWithData(this, NewOrdersActivity.class, bundle, false);
                Session.getinstance().WXPAY_SUCCESS();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "交易取消", Toast.LENGTH_LONG).show();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "交易失败", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(this, "失败" + resp.errCode, Toast.LENGTH_LONG).show();
                break;
        }
        // This runs after every branch, so each response closes the result screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yes) {
            finish();
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                title.setText(msg.obj.toString());
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Swallowing back means the screen closes only through a response or the yes button.
        return;
    }
}
