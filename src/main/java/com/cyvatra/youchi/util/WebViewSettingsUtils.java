/*
 * webViewSettings applies the settings to a WebView and installs two clients. One keeps http and
 * https navigation inside that WebView, and the other mirrors load progress onto the ProgressBar
 * fixed at construction. Every WebView set up by one instance reports to that same bar.
 */
package com.cyvatra.youchi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Common WebView set-up: JavaScript and DOM storage on, links open inside the WebView,
 * page progress shown on the optional ProgressBar.
 */
public class WebViewSettingsUtils {

    private Context mContext;
    private ProgressBar mProgressBar;

    public WebViewSettingsUtils(Context context) {
        this(context, null);
    }

    public WebViewSettingsUtils(Context context, ProgressBar progressBar) {
        this.mContext = context;
        this.mProgressBar = progressBar;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void webViewSettings(WebView webView) {
        // A null WebView is ignored and nothing is set.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps http and https links in this WebView. Other
                // schemes and a null url return false, which leaves them to the WebView's default
                // handling.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // The bar is hidden at 100 and shown for any lower value, so it reappears when
                    // a new page starts loading.
                    mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
