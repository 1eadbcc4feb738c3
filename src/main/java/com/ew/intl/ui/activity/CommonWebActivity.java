/*
 * Shows a web page full screen under a title bar and closes when the user exits. The caller passes
 * a title, URL and exit-confirmation flag through start(). onCreate reads them from the intent, or
 * from the saved bundle after recreation, then binds views and loads the URL. The web view reports
 * page progress through the WebProgressListener callbacks, which drive the progress bar. The back
 * key and the left title button step back through page history first and only then reach
 * confirmExit, which the right title button also uses.
 */
package com.ew.intl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.ui.view.TitleBar;
import com.ew.intl.ui.view.webview.CommonWebView;
import com.ew.intl.ui.view.webview.WebProgressListener;
import com.ew.intl.util.ActivityHelper;
import com.ew.intl.util.ResourceUtil;

/**
 * @ClassName: CommonWebActivity
 * @Description: Generic web page display screen
 */
public class CommonWebActivity extends BaseActivity implements TitleBar.TitleBarListener, WebProgressListener {
    /**
     * The same keys are used for the intent extras in start() and for the saved bundle, so
     * restoreState reads either source with one set of names.
     */
    private static final String TITLE_KEY = "Title";
    private static final String URL_KEY = "Url";
    private static final String SHOW_EXIT_KEY = "ShowExit";

    private String title;
    private String url;
    /**
     * Decides whether leaving asks for confirmation; restoreState defaults it to true when the
     * extra or saved value is missing.
     */
    private boolean showExit;

    private TitleBar titleBar;
    private CommonWebView webView;
    private View progressBar;

    /**
     * With showExit true, a two-button dialog appears and its confirm button dismisses the dialog
     * before finishing; with false the screen finishes at once.
     */
    private void confirmExit() {
        if (showExit) {
            showTwoBtnDialog(getString("ew_exit_tip"), getString("ew_sure"), (dialog, which) -> {
                dialog.dismiss();
                finishSelf();
            });
        } else {
            finishSelf();
        }
    }

    /**
     * Must run after initViews, because webView is only assigned there.
     */
    private void startLoad() {
        webView.setup(this);
        webView.loadUrl(url);
    }

    /**
     * Functional description: Find the views and set up the title bar
     */
    private void initViews() {
        titleBar = getView("ew_title_bar");
        titleBar.init(this, this);
        titleBar.setCenterText(title);
        // Shows the second right button, whose click reloads the current page in
        // onSecondRightClick.
        titleBar.setSecondRightVisible(true);

        progressBar = getView("ew_progress_bar");
        webView = getView("ew_web_view");
    }

    /**
     * Called when page loading ends; hides the bar that onProgressStart showed.
     */
    @Override
    public void onProgressEnd() {
        hideView(progressBar, true);
    }

    @Override
    public void onRightClick() {
        confirmExit();
    }

    @Override
    public void onProgressStart() {
        showView(progressBar);
    }

    @Override
    public void onLeftClick() {
        // Routed through onBackPressed so the left button also walks back through page history
        // before offering to exit.
        onBackPressed();
    }



    /*****************************************************************
     * override method
     ******************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web view also receives results of activities started for this screen, after the base
        // class has handled them.
        webView.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Page history goes first; only when there is no page to go back to does back reach
        // confirmExit.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            confirmExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "ew_activity_common_web"));
        ActivityHelper.configure(this);
        // restoreState must come before initViews, which puts the title on the bar. initViews must
        // come before startLoad, which uses webView.
        restoreState(savedInstanceState);
        initViews();
        startLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view after the base class teardown.
        webView.destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving all three values lets a recreated screen reload the same URL, title and exit
        // behaviour from the bundle instead of the intent.
        outState.putString(TITLE_KEY, title);
        outState.putString(URL_KEY, url);
        outState.putBoolean(SHOW_EXIT_KEY, showExit);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the navigation bar again each time the window regains focus.
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    /*****************************************************************
     * public method
     ******************************************************************/
    /**
     * Functional description: Start the common web page screen
     *
     * @param context  : context
     * @param title    : Web page title
     * @param url      : Webpage address
     * @param showExit : whether to display the exit button
     */
    public static void start(Context context, String title, String url, boolean showExit) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(SHOW_EXIT_KEY, showExit);
        SdkHelper.startIntent(context, intent);
    }

    /*****************************************************************
     * private method
     ******************************************************************/
    private void restoreState(Bundle bundle) {
        // A non-null bundle means the activity is being recreated, so saved values win over the
        // intent. Missing title or URL come back null, and a missing exit flag comes back true.
        if (bundle != null) {
            title = bundle.getString(TITLE_KEY);
            url = bundle.getString(URL_KEY);
            showExit = bundle.getBoolean(SHOW_EXIT_KEY, true);
        } else {
            title = getIntent().getStringExtra(TITLE_KEY);
            url = getIntent().getStringExtra(URL_KEY);
            showExit = getIntent().getBooleanExtra(SHOW_EXIT_KEY, true);
        }
    }

    @Override
    protected boolean enableNotchCompat() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        // Marks this screen as full screen for the base activity.
        return true;
    }

    @Override
    public void onSecondRightClick() {
        webView.reload();
    }

    @Override
    public void onPageProgress(Animation animation) {
        progressBar.startAnimation(animation);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
