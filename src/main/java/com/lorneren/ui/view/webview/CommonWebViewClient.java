/*
 * Drives a page-load progress display and passes page script calls to a JsBridge. A starting page
 * hands the listener the fake progress animation and a finished page hands it the real one. This
 * class listens to both animations and reports onProgressStart for either, but onProgressEnd only
 * when the real one ends. All animation work is skipped when animationEnabled is false. SSL errors
 * always cancel the load, after an error dialog when the context is an Activity.
 */
package com.lorneren.ui.view.webview;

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

import com.lorneren.logic.SdkUtils;
import com.lorneren.open.ErrorInfo;
import com.lorneren.ui.view.SDKDialog;
import com.lorneren.util.AnimationHelper;
import com.lorneren.util.LogUtils;
import com.lorneren.util.ResourceUtils;

public class CommonWebViewClient extends WebViewClient implements Animation.AnimationListener {
    /**
     * The tag for logging when logging is enabled.
     */
    private static final String TAG = LogUtils.makeTag("CommonWebViewClient");

    /**
     * Both stay null unless animationEnabled was true at construction, and every use below checks
     * that flag first.
     */
    private Animation realProgressAnimation;
    private Animation fakeProgressAnimation;


    private Context context;
    private JsBridge jsBridge;
    private ProgressListener progressListener;
    /**
     * Passed unchanged to JsBridge.handleJsCall as its webview type.
     */
    private int sceneId;
    private boolean animationEnabled;

    public CommonWebViewClient(Context context, JsBridge jsBridge, ProgressListener progressListener, int sceneId) {
        this(context, jsBridge, progressListener, sceneId, true);
    }

    public CommonWebViewClient(Context context, JsBridge jsBridge, ProgressListener progressListener, int sceneId, boolean animationEnabled) {
        super();
        this.context = context;
        this.jsBridge = jsBridge;
        this.progressListener = progressListener;
        this.sceneId = sceneId;
        this.animationEnabled = animationEnabled;
        // Animations are built only once, here, and animationEnabled is set only in the
        // constructor, so the flag never changes afterwards.
        startAnimationsIfEnabled();
    }

    private void startAnimationsIfEnabled() {
        if (this.animationEnabled) {
            initAnimations();
        }
    }

    private void initAnimations() {
        fakeProgressAnimation = AnimationHelper.loadAnim(context, "super_anim_web_fake_progress");
        // Registering this client on both animations is what makes onAnimationStart and
        // onAnimationEnd fire for them.
        fakeProgressAnimation.setAnimationListener(this);
        realProgressAnimation = AnimationHelper.loadAnim(context, "super_anim_web_real_progress");
        realProgressAnimation.setAnimationListener(this);
    }

    /**
     * Exposed to page scripts. When jsBridge is set, context is cast to Activity, so it must be
     * one; without a bridge the call returns null.
     */
    @JavascriptInterface
    public String JS2And(String event, String message) {
        if (jsBridge != null) {
            return jsBridge.handleJsCall((Activity) context, event, message, sceneId);
        }
        return null;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.animationEnabled && progressListener != null) {
            // Only the end of the real animation counts as finished, so the fake one can end
            // without signalling completion.
            if (animation == realProgressAnimation) {
                progressListener.onProgressEnd();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No-op.
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Fires for both animations, so onProgressStart can be called once for each animation in a
        // single page load.
        if (this.animationEnabled && progressListener != null) {
            progressListener.onProgressStart();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.animationEnabled && progressListener != null) {
            // A finished page gets the real animation, and that animation's end marks progress as
            // complete.
            progressListener.startProgress(realProgressAnimation);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (this.animationEnabled && progressListener != null) {
            // A starting page gets the fake animation, which covers the time until the page
            // finishes.
            progressListener.startProgress(fakeProgressAnimation);
        }
    }

    @Deprecated
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.logError(TAG, "onReceivedError: errorCode=%d, description=%s, failingUrl=%s",
                errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        LogUtils.logError(TAG, "onReceivedSslError: error: %s", error);
        // Only an Activity can host the dialog, so any other context cancels at once.
        if (context instanceof Activity) {
            ErrorInfo errorInfo = new ErrorInfo(-1,
                    ResourceUtils.getString2(SdkUtils.getCurrentContext(),"super_error_ssl"),
                    "cwvc89166");
            SDKDialog.showError(context, errorInfo, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancelling rejects the certificate and stops the load; proceed is never
                    // called.
                    handler.cancel();
                }
            });
        } else {
            handler.cancel();
        }
    }
}
