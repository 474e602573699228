/*
 * Butter Knife binding for WebViewFragment: the constructor finds R.id.webView in the source view
 * and stores it in the fragment's mWebView, and unbind clears that field and the target.
 */
package com.cyvatra.youchi.fragment.recommend;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatra.youchi.R;

/**
 * Binds the fragment's WebView; a missing id throws at construction.
 */
public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {
  protected T target;

  public WebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
