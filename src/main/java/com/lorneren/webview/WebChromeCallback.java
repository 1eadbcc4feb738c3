/*
 * Callback for chrome events (progress, title and activity results), on top of BaseCallback's
 * action hooks.
 */
package com.lorneren.webview;

import android.content.Intent;
import android.webkit.WebView;

public interface WebChromeCallback extends BaseCallback {
    void onActivityResult(Intent data, int requestCode);

    void onProgressChanged(WebView webView, int i);

    void onReceivedTitle(WebView webView, String str);
}
