/*
 * setData stores the page's title, url and description, and share reads them when a tap happens.
 * setIShareWindow sets the listener. Each tap first dismisses the sheet. A chat or moments tap
 * then calls share with the matching WeChat scene and notifies the listener only when share
 * returns true. Cancel only dismisses.
 */
package com.cyvatra.youchi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.constant.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Bottom sheet that shares a web page (title, url, description from setData) to a WeChat chat or
 * to WeChat moments. The page is handed to WeChat here; IShareWindow hears about a share only
 * after it was handed over. Without WeChat installed it shows "微信未安装" and shares nothing.
 */
public class GoodDetailShareWindow extends Dialog implements View.OnClickListener {

    public interface IShareWindow {
        void friends();

        void weChat();
    }

    private Activity mActivity;
    private IShareWindow mIShareWindow;
    /**
     * Read by share when a tap happens; null until setData is called.
     */
    private String mTitle;
    private String mUrl;
    private String mContent;

    public GoodDetailShareWindow(Activity activity) {
        super(activity, R.style.DialogStyleBottom);
        this.mActivity = activity;
        setContentView(R.layout.pop_good_detail_share);
        findViewById(R.id.ll_wechat).setOnClickListener(this);
        findViewById(R.id.ll_friends).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    public void setIShareWindow(IShareWindow iShareWindow) {
        this.mIShareWindow = iShareWindow;
    }

    public void setData(String title, String url, String content) {
        this.mTitle = title;
        this.mUrl = url;
        this.mContent = content;
    }

    @Override
    public void show() {
        if (mActivity.isFinishing()) return;
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every tap, cancel included, closes the sheet before anything else runs.
        dismiss();
        if (id == R.id.ll_wechat) {
            if (share(SendMessageToWX.Req.WXSceneSession) && mIShareWindow != null) {
                mIShareWindow.weChat();
            }
        } else if (id == R.id.ll_friends) {
            if (share(SendMessageToWX.Req.WXSceneTimeline) && mIShareWindow != null) {
                mIShareWindow.friends();
            }
        }
    }

    /**
     * Hands the page to WeChat for the given scene; false when WeChat is absent or refuses it.
     */
    private boolean share(int scene) {
        // A fresh API object is made for each share using the app id from Constants; the last
        // argument turns off the SDK's signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, Constants.WXAppId, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mActivity, "微信未安装", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The app id is registered with WeChat before the request is sent.
        api.registerApp(Constants.WXAppId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mContent;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction tag differ between requests.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // A true result only means WeChat accepted the request, not that the user finished
        // sharing.
        if (!api.sendReq(req)) {
            Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
