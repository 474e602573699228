/*
 * Shows a web page inside a fragment. newInstance stores the page URL in the argument bundle. init
 * then sets up the WebView through a settings helper, exposes a JavaScript bridge object, and
 * loads the stored URL. It also installs a key handler on the hosting MainActivity, so the back
 * key walks back through the WebView's history first.
 */
package com.cyvatra.youchi.fragment.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.fragment.BaseFragment;
import com.cyvatra.youchi.intface.OnHomeOnKeyDown;
import com.cyvatra.youchi.util.WebViewSettingsUtils;

/**
 * webView页面
 */

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView mWebView;

    private static final String PAGE_URL = "pageUrl";

    public static WebViewFragment newInstance(String pageUrl) {
        Bundle args = new Bundle();
        WebViewFragment fragment = new WebViewFragment();
        args.putString(PAGE_URL, pageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_webview_tab;
    }

    /**
     * The host must be a MainActivity, or the cast here throws a ClassCastException.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        ((MainActivity) getActivity()).setOnHomeOnKeyDown(new OnHomeOnKeyDown() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Returns true, meaning the key was consumed, only for the back key when the
                // WebView exists and has history. Every other case returns false so the activity
                // can handle the key itself.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (mWebView != null) {
                        if (mWebView.canGoBack()) {
                            mWebView.stopLoading(); // 停止网页加载
                            mWebView.goBack(); // goBack()表示返回WebView的上一页面
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
        WebViewSettingsUtils mViewSettingsUtils = new WebViewSettingsUtils(mContext);
        // Settings are applied before loadUrl so the first page already loads with them.
        mViewSettingsUtils.webViewSettings(mWebView);
        // Page scripts reach this object under the global name JsCallAndroid.
        mWebView.addJavascriptInterface(new JsInterface(getActivity()), "JsCallAndroid");
        Bundle mArguments = getArguments();
        // A fragment created without newInstance has no arguments and loads nothing.
        if (mArguments != null) {
            mWebView.loadUrl(mArguments.getString(PAGE_URL));
        }
    }

    /**
     * Keeps the context passed at construction, which here is the hosting activity.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class JsInterface {

        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }
    }
}
