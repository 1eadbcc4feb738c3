/*
 * Connects page events to native code: it passes JavaScript calls through JsBridge, drives a
 * progress animation, and blocks pages with SSL errors. onPageStarted and onPageFinished give the
 * listener a start or end animation to play. Because this class listens to both animations, any
 * animation start reports onProgressStart and only the end animation's end reports onProgressEnd.
 * With progress disabled, no animations are loaded and every progress callback is skipped.
 */
package com.ew.intl.ui.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.ResourceUtil;
import com.lorneren.util.AnimationHelper;
import com.ew.intl.util.LogUtils;

/**
 * 通用WebViewClient，支持JS调用原生，进度显示，SSL错误提示
 *
 */
public class CommonWebViewClient extends WebViewClient implements Animation.AnimationListener {
    private static final String TAG = LogUtils.buildTag("CommonWebViewClient");

    private Context context;
    private JsBridge jsBridge;
    private WebProgressListener progressListener;
    private Animation progressStartAnim;
    private Animation progressEndAnim;
    private int bridgeMode;
    /**
     * When false, both animation fields stay null; every use checks this flag first.
     */
    private boolean progressEnabled;

    public CommonWebViewClient(Context context, JsBridge jsBridgeClient, WebProgressListener progressListener, int bridgeMode) {
        this(context, jsBridgeClient, progressListener, bridgeMode, true);

    }

    public CommonWebViewClient(Context context, JsBridge jsBridgeClient, WebProgressListener progressListener, int bridgeMode, boolean progressEnabled) {
        this.context = context;
        this.jsBridge = jsBridgeClient;
        this.progressListener = progressListener;
        this.bridgeMode = bridgeMode;
        this.progressEnabled = progressEnabled;
        initAnimationsIfEnabled();
    }

    private void initAnimationsIfEnabled() {
        if (progressEnabled) {
            loadAnimations();
        }
    }

    private void loadAnimations() {
        // Both animations come from the same resource but are separate objects, so onAnimationEnd
        // can tell the end one apart by identity.
        progressStartAnim = AnimationHelper.loadAnim(context, "ew_anim_web_fake_progress");
        progressStartAnim.setAnimationListener(this);
        progressEndAnim = AnimationHelper.loadAnim(context, "ew_anim_web_fake_progress");
        progressEndAnim.setAnimationListener(this);
    }

    /**
     * Called by page JavaScript on a WebView thread, not the UI thread. It returns the bridge's
     * string to the page, or null without a bridge.
     */
    @JavascriptInterface
    public String JS2And(String method, String params) {
        if (jsBridge != null) {
            // Throws ClassCastException if the client was built with a non-Activity context.
            return jsBridge.handleJsCall((Activity) context, method, params, bridgeMode);
        }
        return null;
    }

    @Override
    @Deprecated
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        LogUtils.logFatal(TAG, "onReceivedError: errorCode=%d, description=%s, failingUrl=%s", errorCode, description, failingUrl);
    }

    public void onAnimationEnd(Animation animation) {
        // The start animation ending does nothing, so progress ends only after the page has
        // finished.
        if (progressEnabled && progressListener != null && animation == progressEndAnim) {
            progressListener.onProgressEnd();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        // Fires for either animation, so the end animation also reports a start.
        if (progressEnabled && progressListener != null) {
            progressListener.onProgressStart();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (progressEnabled && progressListener != null) {
            progressListener.onPageProgress(progressEndAnim);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (progressEnabled && progressListener != null) {
            progressListener.onPageProgress(progressStartAnim);
        }
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
        // The load is always cancelled: with an Activity this happens when the error dialog is
        // dismissed, otherwise at once, because a dialog needs an Activity.
        LogUtils.logFatal(TAG, "onReceivedSslError: error: %s", sslError);
        if (context instanceof Activity) {
            SDKDialog.showError(context,
                    new ExError(-1, ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_error_ssl"), "cwvc90158"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            sslErrorHandler.cancel();
                        }
                    });
        } else {
            sslErrorHandler.cancel();
        }
    }
}
