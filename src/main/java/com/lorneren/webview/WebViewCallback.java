/*
 * Callback for page navigation (URL opening and overriding, and page start and finish), on top of
 * PageCallback's hooks.
 */
package com.lorneren.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewCallback extends PageCallback {
    void onOpenUrl(String str, String str2, String str3);

    void onPageFinished(WebView webView, String str);

    void onPageStarted(WebView webView, String str, Bitmap bitmap);

    boolean shouldOverrideUrl(WebView webView, String str);
}
