/*
 * Wraps a WebView. The constructor applies scroll, zoom, JavaScript, storage and cache settings,
 * then attaches a CommonWebViewClient and a CommonWebChromeClient built from the given callbacks.
 * Each client is created only when its callback is non-null. The callbacks must then also
 * implement WebViewCallback and WebChromeCallback, because they are cast to those types. Load and
 * post calls go to the wrapped view until release destroys it.
 */
package com.lorneren.webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorneren.util.LogUtils;

public class WebViewHelper {
	private static final String TAG = LogUtils.makeTag("WebViewHelper");
	private BaseCallback baseCallback;

	private int mode;
	private PageCallback pageCallback;
	private WebChromeClient webChromeClient;

	private WebView webView;
	private WebViewClient webViewClient;

	private WebView configureWebView(Activity activity, WebView webView, boolean enableFakeProgress) {
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setSavePassword(false);
		// Every load goes to the network, and nothing is served from the HTTP cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		// The null checks let a client already stored here be reused instead of rebuilt. A missing
		// callback leaves the view with its default client.
		if (this.webViewClient == null) {
			this.webViewClient = createWebViewClient(activity);
		}
		if (this.webViewClient != null) {
			webView.setWebViewClient(this.webViewClient);
		}
		if (this.webChromeClient == null) {
			this.webChromeClient = createChromeClient(activity);
		}
		if (this.webChromeClient != null) {
			webView.setWebChromeClient(this.webChromeClient);
		}
		return webView;
	}

	public WebViewHelper(Activity activity, WebView webView, PageCallback pageCallback, BaseCallback baseCallback, int mode) {
		this(activity, webView, pageCallback, baseCallback, true, mode);
	}

	/**
	 * Fields are assigned before setupWebView runs, because the client factories read
	 * pageCallback, baseCallback and mode.
	 */
	public WebViewHelper(Activity activity, WebView webView, PageCallback pageCallback, BaseCallback baseCallback, boolean enableFakeProgress, int mode) {
		this.pageCallback = pageCallback;
		this.baseCallback = baseCallback;
		this.mode = mode;
		this.webView = setupWebView(activity, webView, enableFakeProgress);
	}

	private WebViewClient createWebViewClient(Activity activity) {
		if (this.pageCallback == null) {
			return null;
		}
		// Throws ClassCastException if pageCallback does not also implement WebViewCallback. The
		// client is built without fake progress.
		return new CommonWebViewClient(activity, (WebViewCallback) this.pageCallback, this.mode);
	}

	private WebChromeClient createChromeClient(Activity activity) {
		if (this.baseCallback == null) {
			return null;
		}
		return new CommonWebChromeClient(activity, (WebChromeCallback) this.baseCallback);
	}

	public WebViewClient getWebViewClient() {
		return this.webViewClient;
	}

	public WebChromeClient getWebChromeClient() {
		return this.webChromeClient;
	}

	/**
	 * Detaches the view from its parent before destroying it, then drops the reference. A second
	 * call returns at once. loadUrl and postUrl must not be called after release, since they use
	 * the field without a null check.
	 */
	public void release() {
		if (this.webView == null) {
			return;
		}
		if (this.webView.getParent() != null) {
			((ViewGroup) this.webView.getParent()).removeView(this.webView);
		}
		this.webView.setFocusable(true);
		this.webView.removeAllViews();
		this.webView.clearHistory();
		this.webView.destroy();
		this.webView = null;
	}

	public WebView getWebView() {
		return this.webView;
	}

	public void loadUrl(String actionUrl) {
		this.webView.loadUrl(actionUrl);
	}

	public void postUrl(String actionUrl, byte[] params) {
		this.webView.postUrl(actionUrl, params);
	}

	public void postUrl(String actionUrl, String query) {
		// Encodes the query with the platform default charset. A null query throws
		// NullPointerException.
		this.webView.postUrl(actionUrl, query.getBytes());
	}

	private WebView setupWebView(Activity activity, WebView webView, boolean enableFakeProgress) {
		return configureWebView(activity, webView, enableFakeProgress);
	}
}
