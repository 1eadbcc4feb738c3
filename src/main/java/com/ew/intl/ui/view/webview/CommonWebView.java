/*
 * A WebView with JavaScript, DOM storage and wide-viewport zoom turned on and file access turned
 * off, set up the same way by every constructor. setClients attaches the page client and exposes
 * it to page JavaScript, and it attaches the chrome client that handles uploads. The host must
 * forward activity results through dispatchActivityResult for file picks to finish.
 */
package com.ew.intl.ui.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ew.intl.logic.SdkConfig;
import com.ew.intl.util.LogUtils;

public class CommonWebView extends WebView {
    private CommonWebViewClient viewClient;
    private CommonWebChromeClient chromeClient;
    private Context context;

    public CommonWebView(Context context) {
        super(context);
        initSettings();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    private void initSettings() {
        // Cached because setup later casts it to Activity.
        context = getContext();
        setHorizontalScrollBarEnabled(true);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSaveFormData(true);
        getSettings().setSavePassword(false);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setAllowFileAccess(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
    }

    public void setClients(CommonWebViewClient viewClient, CommonWebChromeClient chromeClient) {
        this.viewClient = viewClient;
        this.chromeClient = chromeClient;
        if (this.viewClient != null) {
            setWebViewClient(viewClient);
            // Exposes the client's JavascriptInterface methods, such as JS2And, under the bridge's
            // shared name.
            addJavascriptInterface(this.viewClient, JsBridge.JS_ITEM_CLICK_LISTENER_NAME);
        }
        if (this.chromeClient != null) {
            setWebChromeClient(this.chromeClient);
        }
    }

    @Override
    public void destroy() {
        // Detaches from its parent before super.destroy so the destroyed view is no longer in the
        // layout.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setFocusable(true);
        removeAllViews();
        clearHistory();
        super.destroy();
    }

    public void setup(WebProgressListener listener) {
        // Requires an Activity context: both the chrome client and the bridge calls cast it.
        // Bridge mode 0 and progress animations on are the defaults here.
        setClients(new CommonWebViewClient(context, new JsBridge(), listener, 0), new CommonWebChromeClient((Activity) context));
    }

    private boolean isRestricted() {
        return LogUtils.isDebug() || SdkConfig.getInstance(context).isEnableWebViewDebug();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (chromeClient != null) {
            // The chrome client ignores results with other request codes, so forwarding every
            // result is harmless.
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }
}
