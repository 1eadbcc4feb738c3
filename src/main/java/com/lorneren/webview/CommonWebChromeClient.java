/*
 * Chrome client for a WebView that forwards progress changes and page titles to the supplied
 * callback and refuses every web permission request.
 */
package com.lorneren.webview;

import android.app.Activity;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorneren.util.LogUtils;

public class CommonWebChromeClient extends WebChromeClient {
    private static final String TAG = LogUtils.makeTag("CommonWebChromeClient");
    private Activity activity;
    /**
     * Must be non-null, because both forwarding methods call it without a check.
     */
    private WebChromeCallback callback;

    public CommonWebChromeClient(Activity activity, WebChromeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.callback.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        this.callback.onReceivedTitle(view, title);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Denies every resource the page asks for, without prompting the user.
        request.deny();
    }
}
