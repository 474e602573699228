/*
 * Shows a web page inside the app and connects it to native screens. onCreate applies the shared
 * WebView settings, exposes JsInterface to page script as "webJS", installs the chrome client and
 * loads the URL from the extras. In article mode the URL is rebuilt from ARTICLE_ID, an
 * "isApp=true" cookie is set and the share button appears. Page script can open a product detail
 * screen, or supply a share title and description that become the toolbar title. Page-requested
 * file pickers go out through openImageChooserActivity and come back through onActivityResult to
 * whichever upload callback is waiting.
 */
package com.cyvatra.youchi.activity.product;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.dialog.GoodDetailShareWindow;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.WebViewSettingsUtils;
import com.cyvatra.youchi.vo.BaseBean;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {


    /**
     * Request code that links the chooser started in openImageChooserActivity to the branch in
     * onActivityResult that answers the WebView.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    public static final String PAGE_TITLE = "page_title";
    public static final String PAGE_URL = "pageUrl";
    public static final String ARTICLE_ID = "articleId";
    public static final String IS_ARTICLE_DETAILS = "is_article_details";

    TextView tvTitle;
    TextView tvShare;
    WebView mWebView;
    ProgressBar mProgressBar;

    private String mTitle;
    private String mUrl;
    private String mArticleId;

    private String mShareTitle;
    private String mShareDescription;

    /**
     * Pending file-chooser callbacks: older WebViews supply a single-Uri callback and newer ones
     * an array callback. Each is cleared after it is answered so the page gets exactly one reply.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        WebViewSettingsUtils mWebViewSettingsUtils = new WebViewSettingsUtils(mContext, mProgressBar);
        mWebViewSettingsUtils.webViewSettings(mWebView);

        // Page script reaches JsInterface as window.webJS, and only its methods marked
        // @JavascriptInterface can be called from there.
        mWebView.addJavascriptInterface(new JsInterface(),"webJS");


        mWebView.setWebChromeClient(new MyWebChromeClient());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle = bundle.getString(PAGE_TITLE);
            mUrl = bundle.getString(PAGE_URL);
            if (bundle.getBoolean(IS_ARTICLE_DETAILS)) {
                tvShare.setVisibility(View.VISIBLE);
                mArticleId = bundle.getString(ARTICLE_ID);
                // In article mode PAGE_URL is ignored; for example, ARTICLE_ID "42" loads the
                // release page ending in "#/release/42", and the same URL is later passed to the
                // share window.
                mUrl = "https://shop.shopapp.example/#/release/" + mArticleId;
                CookieManager cookieManager = CookieManager.getInstance();
                // The cookie is set before loadUrl below, so the first request for the article
                // already carries isApp=true.
                cookieManager.setCookie( mUrl, "isApp=true");
            } else {
                tvShare.setVisibility(View.GONE);
            }
            // Without extras nothing is loaded, but the title still falls back to the default shop
            // name below.
            mWebView.loadUrl(mUrl);
        }
        tvTitle.setText(TextUtils.isEmpty(mTitle) ? "示例商店" : mTitle);
    }

    /**
     * Steps back through the page history first, and closes the screen only when there is no
     * history left.
     */
    public void onViewClicked() {
        if (null != mWebView) {
            if (mWebView.canGoBack()) {
                // Loading is stopped before goBack so that a pending navigation cannot replace the
                // page being returned to.
                mWebView.stopLoading();
                mWebView.goBack();
            } else {
                onBackPressed();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as onViewClicked, and any other key, or back
        // with no history, goes to the normal handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView != null && mWebView.canGoBack()) {
            mWebView.stopLoading();
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onTvShareClicked() {
        // The share title and description stay null until the page has called callApp with operID
        // 1, so sharing before that passes nulls.
        GoodDetailShareWindow wechatShareWindow = new GoodDetailShareWindow(this);
        wechatShareWindow.setIShareWindow(new GoodDetailShareWindow.IShareWindow() {
            @Override
            public void weChat() {
                // Both share targets report the same counter call, keyed by the article id.
                shareArticleCounter();
            }

            @Override
            public void friends() {
                shareArticleCounter();
            }
        });
        wechatShareWindow.setData(mShareTitle, mUrl, mShareDescription);
        wechatShareWindow.show();

    }

    /**
     * Sends a fire-and-forget POST; both outcomes are ignored, so a failed count is neither shown
     * nor retried.
     */
    private void shareArticleCounter() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", mArticleId);

        HttpRequest.getInstance().doTaskPost(mContext, "https://shop.shopapp.example:443/commodity/article/shareArticleCounter", params, BaseBean.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    class JsInterface {

        /**
         * Page script picks between the two callApp overloads by argument count; this two-argument
         * form acts only for operID 0, opening the product detail screen, and ignores other
         * values.
         */
        @JavascriptInterface
        public final void callApp(int operID, String commodityId) {
            if (operID == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("commodityId", commodityId);
                gotoActivityWithData(WebViewActivity.this,
                        GoodDetailActivity.class, bundle,false );

            }
        }

        @JavascriptInterface
        public final void callApp(int operID, String title, String discription) {
            if (operID == 1) {
                mShareTitle = title;
                mShareDescription = discription;
                // WebView calls bridge methods on a background thread, so the title change is
                // posted to the UI thread before touching tvTitle.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTitle.setText(TextUtils.isEmpty(mShareTitle) ? "示例商店" : mShareTitle);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE: {
                // A result with this code but no waiting callback is dropped, so a second result
                // cannot answer the page twice.
                if (null == uploadMessage && null == uploadMessageAboveL) return;
                // Cancelling the chooser, or getting no intent back, gives null, which tells the
                // page that no file was chosen.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                // The array callback takes priority and is answered by onActivityResultAboveL;
                // only when it is absent does the single-Uri callback get the Uri.
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                break;
            }
        }

    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;

        // A null array on a cancelled result tells the WebView that the chooser ended with nothing
        // picked.
        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {

                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // Multiple selections come back as clip data, one Uri per item; for example, two
                // picked files give a two-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a data string is also present, it replaces the clip-data array with a
                // single Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // The callback is answered and cleared on every path, including cancellation, because the
        // WebView waits for this reply before the page can start another chooser.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100, and nothing here shows it again for
                // later navigations.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Older WebView versions call these openFileChooser signatures instead of
         * onShowFileChooser, so all three store the single-Uri callback and open the same chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            // Returning true tells the WebView that the callback will be answered later, from
            // onActivityResult.
            return true;
        }

    }

    /**
     * Asks for any openable content of any MIME type, shown through a system chooser titled
     * "文件选择".
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        ((Activity) mContext).startActivityForResult(Intent.createChooser(i, "文件选择"), FILE_CHOOSER_RESULT_CODE);
    }
}
