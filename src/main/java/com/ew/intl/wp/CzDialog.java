/*
 * Shows a full-screen web page in a dialog and tells a listener whether the page reached a
 * callback address or was closed. open() builds the dialog on the main thread and sets its url,
 * callback URL, config and listener before show(). onCreate then runs initData, which appends a
 * signed copy of the common request parameters to the url, wires the close button and loads the
 * page. The WebView client checks each navigation: a URL containing the callback URL marks the
 * flow finished, and other non-http links go to the system. notifyResult picks onFinished or
 * onCancel from the finished flag and closes the dialog.
 */
package com.ew.intl.wp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.open.WPClient;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.ui.view.BaseDialog;
import com.ew.intl.ui.view.webview.CommonWebChromeClient;
import com.ew.intl.ui.view.webview.CommonWebView;
import com.ew.intl.ui.view.webview.CommonWebViewClient;
import com.ew.intl.ui.view.webview.JsBridge;
import com.ew.intl.util.AppUtils;
import com.ew.intl.util.ClickThrottle;
import com.ew.intl.util.CryptoUtil;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.ToastUtils;
import com.ew.intl.util.net.HttpClient;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CzDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = LogUtils.buildTag("CzDialog");
    private static final String KEY_URL = "Url";
    private static final String KEY_CALLBACK_URL = "CallbackUrl";
    private static final String KEY_CONFIG = "Config";
    private static final int PROTOCOL = 500002;

    private CommonWebView webView;
    private ImageView closeButton;
    private String url;
    private String callbackUrl;
    private ZFConfig config;
    private String tid;
    private WPClient.CzListener listener;
    /**
     * Becomes true only when a navigation hits the callback URL; the close button leaves it false,
     * so notifyResult reports a cancel.
     */
    private boolean finished;

    public CzDialog(Context context) {
        super(context);
    }

    /**
     * Returns the encrypted string used as the sign query value, not a map. It is built from the
     * common parameters plus the protocol and, when a config is set, its server and role fields.
     * If signing throws, the error is logged and an empty string is returned, so the url still
     * gets a bare sign parameter.
     */
    private String createParams() {
        Map<String, Object> params = ApiRequests.getCommonParams();
        params.put("protocol", String.valueOf(PROTOCOL));
        if (config != null) {
            params.put("serverId", config.getServerId());
            params.put("serverName", config.getServerName());
            params.put("roleId", config.getRoleId());
            params.put("roleName", config.getRoleName());
        }
        String sign = "";
        try {
            sign = signParams(params);
        } catch (Exception e) {
            LogUtils.logFatal(TAG, getLogPrefix() + "createParams: err: " + e);
        }
        return sign;
    }

    private void loadPage() {
        setupWebView();
        webView.loadUrl(url);
    }

    private void initViews() {
        webView = findView("ew_web_view");
        closeButton = findView("ew_close_btn");
        closeButton.setOnClickListener(this);
    }

    private void notifyResult() {
        if (listener != null) {
            if (finished) {
                listener.onFinished();
            } else {
                listener.onCancel();
            }
        }
        closeDialog();
    }

    private void setupWebView() {
        // JavaScript calls from the page are passed to handleUrl with the call id and method name.
        webView.setClients(new CommonWebViewClient(getActivity(), new JsBridge() {
            @Override
            public String handleJsCall(Activity activity, String id, String method, int index) {
                return handleUrl(id, method);
            }
        }, null, 0) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logInfo(TAG, getLogPrefix() + "shouldOverrideUrlLoading: " + url);
                // A callback hit stops the load and ends the dialog as finished.
                if (isCallbackUrl(url)) {
                    finished = true;
                    notifyResult();
                    return true;
                }
                // Anything not starting with http, which covers https too, is handed to the
                // system, with a toast if it cannot be opened; returning true keeps the WebView
                // from loading it.
                if (!url.startsWith("http")) {
                    if (!AppUtils.openUri(CzDialog.this.getActivity(), url)) {
                        ToastUtils.showToast(CzDialog.this.getActivity(), "launch failed.");
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        }, new CommonWebChromeClient(getActivity()));
    }

    /**
     * Substring match, so a URL that has the callback URL plus extra path or query still counts.
     */
    private boolean isCallbackUrl(String url) {
        return url.contains(callbackUrl);
    }

    private String handleUrl(String url, String secret) {
        //no op
        return null;
    }

    protected String getLogPrefix() {
        // With tid abcd1234 this gives "tid[abcd1234], ". tid is only set on a fresh start, so
        // after a restore the prefix is empty.
        return StringUtils.isEmpty(tid) ? "" : "tid[" + tid + "], ";
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    @Override
    public void onBackPressed() {
        // Back only steps through page history; on the first page it does nothing, so the close
        // button is the way out.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any handling.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (v.equals(closeButton)) {
            notifyResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("ew_dialog_cz"));
        initData(savedInstanceState);
        initViews();
        loadPage();
    }

    @Override
    public Bundle onSaveInstanceState() {
        // The saved url already carries the sign suffix, so initData restores it as is instead of
        // signing again. tid is not saved.
        Bundle bundle = super.onSaveInstanceState();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_CALLBACK_URL, callbackUrl);
        bundle.putParcelable(KEY_CONFIG, config);
        return bundle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void show() {
        super.show();
        // Stretches the window to the full display pixel size once the dialog is showing.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels;
        window.setAttributes(layoutParams);
    }

    public CzDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private String encodeParams(Map<String, Object> params) throws UnsupportedEncodingException {
        return HttpClient.buildQuery(params, true, false);
    }

    protected CzDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setConfig(ZFConfig config) {
        this.config = config;
    }

    public void setListener(WPClient.CzListener listener) {
        this.listener = listener;
    }

    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(KEY_URL);
            callbackUrl = savedInstanceState.getString(KEY_CALLBACK_URL);
            config = savedInstanceState.getParcelable(KEY_CONFIG);
        } else {
            tid = LogUtils.isDebug() ? StringUtils.randomString(8) : "";
            // The url is joined with '&', so it must already hold a query string; for example
            // "?a=1" becomes "?a=1&sign=" followed by the encrypted parameters.
            url = url + "&sign=" + createParams();
        }
        LogUtils.logInfo(TAG, getLogPrefix() + "initData: url: "
                + url + ", callback: " + callbackUrl);
    }

    protected String signParams(Map<String, Object> params) throws Exception {
        // The parameters become a query string, which is then encrypted with the app key from the
        // init data of the current SDK context. Any encoding or crypto error propagates to
        // createParams.
        String content = encodeParams(params);
        return CryptoUtil.encrypt(content, DataManager.getInstance().getInitData(SdkHelper.getCurrentContext()).getAppKey());
    }

    public static void open(
            final Activity activity,
            final String url,
            final String callbackUrl,
            final ZFConfig config,
            final WPClient.CzListener listener) {
        // The dialog is built and shown on the main thread. Every setter runs before show(),
        // because onCreate, reached on the first show, reads these fields in initData.
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CzDialog dialog = new CzDialog(activity, ResourceUtil.getStyleId(SdkHelper.getCurrentContext(), "ew_style_dialog"));
                dialog.setUrl(url);
                dialog.setCallbackUrl(callbackUrl);
                dialog.setConfig(config);
                dialog.setListener(listener);
                dialog.setOwnerActivity(activity);
                // Not cancelable and not dismissed by outside touches, so only the callback URL or
                // the close button ends it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

}
