/*
 * WebViewClient that hands URL overriding and page start and finish events to a WebViewCallback,
 * and can drive an optional two-stage progress animation. When fake progress is on, page start
 * gives the fake animation to the ProgressListener and page finish gives it the real one. This
 * client listens to both animations: it reports a start for either one but an end only for the
 * real one. An SSL error shows an error dialog whose button cancels the load.
 */
package com.lorneren.webview;

import android.app.Activity;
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

    private static final String TAG = LogUtils.makeTag("CommonWebViewClient");
    private Activity activity;
    /**
     * Both animations stay null until setupProgressAnimations runs, which happens only when fake
     * progress is enabled.
     */
    private Animation fakeProgressAnim;
    private boolean fakeProgressEnabled;
    private WebViewCallback callback;
    private ProgressListener progressListener;
    private Animation realProgressAnim;
    /**
     * Loads both animation resources and registers this client as their listener, so
     * onAnimationStart and onAnimationEnd fire for them.
     */
    private void setupProgressAnimations(Activity activity) {
        this.fakeProgressAnim = AnimationHelper.loadAnim(activity, "super_anim_web_fake_progress");
        this.fakeProgressAnim.setAnimationListener(this);
        this.realProgressAnim = AnimationHelper.loadAnim(activity, "super_anim_web_real_progress");
        this.realProgressAnim.setAnimationListener(this);
    }

    public CommonWebViewClient(Activity activity, WebViewCallback callback, int mode) {
        this(activity, callback, false, null, mode);
    }

    public CommonWebViewClient(Activity activity, WebViewCallback callback, boolean enableFakeProgress, ProgressListener progressListener, int mode) {
        this.activity = activity;
        this.callback = callback;
        this.fakeProgressEnabled = enableFakeProgress;
        this.progressListener = progressListener;
        if (enableFakeProgress) {
            setupProgressAnimations(activity);
        }
    }

    /**
     * Turns progress on after construction. It reloads both animations, replacing any earlier
     * pair.
     */
    public void enableFakeProgress(ProgressListener progressListener) {
        this.fakeProgressEnabled = true;
        this.progressListener = progressListener;
        setupProgressAnimations(this.activity);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Fires for both animations, so onProgressStart is reported when the fake one starts and
        // again when the real one starts.
        if (this.fakeProgressEnabled && this.progressListener != null) {
            this.progressListener.onProgressStart();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.fakeProgressEnabled && this.progressListener != null) {
            // Only the real animation ending counts as done, so the fake animation ending before
            // the page finishes does not end the progress.
            if (animation == this.realProgressAnim) {
                this.progressListener.onProgressEnd();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return this.callback.shouldOverrideUrl(view, url);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // The load waits until the user taps the dialog button. The handler is then cancelled, so
        // the page does not proceed past the certificate error.
        SDKDialog.showError(this.activity, new ErrorInfo(-1, ResourceUtils.getString2(SdkUtils.getCurrentContext(), "super_error_ssl"), "cwvc107159"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                handler.cancel();
            }
        });
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Hands the fake animation to the listener before the callback hears that the page
        // started.
        if (this.fakeProgressEnabled && this.progressListener != null) {
            this.progressListener.onProgressAnimate(this.fakeProgressAnim);
        }
        this.callback.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.fakeProgressEnabled && this.progressListener != null) {
            this.progressListener.onProgressAnimate(this.realProgressAnim);
        }
        this.callback.onPageFinished(view, url);
    }

    @Deprecated
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @JavascriptInterface
    public String JS2And(String method, String args){
        return "";
    }
}
