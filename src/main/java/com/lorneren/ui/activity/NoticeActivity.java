/*
 * Shows a notice page: a CommonWebView under a title bar, laid out in code, loading the URL passed
 * to start. Either title-bar button finishes the page, and onDestroy then tells NoticeManager so
 * the init step waiting on the notice goes on. onDestroy also runs when the system recreates the
 * activity, for example on rotation, and calls notifyCallback then too.
 */
package com.lorneren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lorneren.logic.NoticeManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.ui.view.TitleBar;
import com.lorneren.ui.view.webview.CommonWebView;

/**
 * Shows the notice page; when it closes, NoticeManager lets init go on.
 */
public class NoticeActivity extends BaseActivity implements TitleBar.TitleBarListener {

    /**
     * The same key is written in start and read in onCreate.
     */
    private static final String KEY_URL = "NoticeUrl";

    private CommonWebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra(KEY_URL, url);
        SdkUtils.startIntent(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this);
        titleBar.init(this, this);
        root.addView(titleBar);
        webView = new CommonWebView(this);
        webView.setup(null);
        // Height 0 with weight 1 makes the web view fill the space left below the title bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // If the intent carries no URL, getStringExtra gives null.
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        finish();
    }

    /**
     * The third title-bar button does nothing on this page.
     */
    @Override
    public void onSecondRightClick() {
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy runs.
        webView.destroy();
        super.onDestroy();
        // Called after teardown, so the waiting callback runs once the page is gone.
        NoticeManager.getInstance().notifyCallback();
    }
}
