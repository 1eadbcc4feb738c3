/*
 * Holds the JavaScript interface name, and handleJsCall answers every page call with null.
 */
package com.ew.intl.ui.view.webview;

import android.app.Activity;

import com.ew.intl.util.LogUtils;

public class JsBridge {
    private static final String TAG = LogUtils.buildTag("JSBridgeClient");
    /**
     * Name under which CommonWebView exposes its page client to JavaScript.
     */
    public static final String JS_ITEM_CLICK_LISTENER_NAME = "SdkItemClickListener";

    public String handleJsCall(Activity context, String method, String params, int bridgeMode) {
        return null;
    }
}
