/*
 * Shows an update prompt whose behavior depends on an integer update type taken from the launch
 * intent. Type 0 runs UpdateManager's pending callback and finishes at once. Type 1 shows an exit
 * button, and back asks for confirmation before restarting the app. Any other type labels the left
 * button as cancel, and back runs the callback and finishes. The right button opens a global URL,
 * or else a store page; only the update type survives recreation.
 */
package com.lorneren.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lorneren.bean.InnerInitData;
import com.lorneren.data.DataManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.logic.UpdateManager;
import com.lorneren.util.AppUtils;
import com.lorneren.util.ClickGuard;
import com.lorneren.util.StringUtils;

public class UpdateActivity extends BaseActivity implements View.OnClickListener {
    private static final String KEY_UPDATE_TYPE = "UpdateType";
    private static final String KEY_PACKAGE_NAME = "PackageName";

    private TextView leftButton;
    private TextView rightButton;
    private TextView messageTextView;

    private int updateType;

    /**
     * An empty package name falls back to the calling context's own package before it is stored in
     * the intent.
     */
    public static void start(Context context, int updateType, String packageName) {
        Intent intent = new Intent(context, UpdateActivity.class);
        if (StringUtils.isEmpty(packageName)) {
            intent.putExtra(KEY_PACKAGE_NAME, context.getPackageName());
        } else {
            intent.putExtra(KEY_PACKAGE_NAME, packageName);
        }
        intent.putExtra(KEY_UPDATE_TYPE, updateType);
        SdkUtils.startIntent(context, intent);
    }

    private void onUpdateClick() {
        InnerInitData initData = DataManager.getInstance().getInnerInitData(this);
        // A non-empty global URL takes priority and returns, so the store page is only opened when
        // none is set; without a domain URL the store page uses this app's package name.
        if (!TextUtils.isEmpty(initData.getGlobalUrl())) {
            AppUtils.openUrl(this, initData.getGlobalUrl());
            return;
        }

        String domainUrl = initData.getDomainUrl();
        SdkUtils.openStorePage(this, TextUtils.isEmpty(domainUrl) ? this.getPackageName() : domainUrl);
    }

    private void initContent() {
        // Type 0 has nothing to show, so the callback runs and the activity finishes before any
        // text is set.
        if (updateType == 0) {
            exitApp();
            return;
        }

        // The value from getVersionUrl is rendered as HTML in the message; when it is empty the
        // text view is left unchanged.
        String content = DataManager.getInstance().getInnerInitData(this).getVersionUrl();
        if ( !TextUtils.isEmpty(content)) {
            messageTextView.setText(Html.fromHtml(content));
        }

        // Only type 1 makes the left button visible here; for other types its visibility is left
        // as it is.
        if (updateType == 1) {
            leftButton.setText(getStringByName("super_exit"));
            setViewVisible(leftButton, true);
        } else {
            leftButton.setText(getStringByName("super_cancel"));
        }
    }

    private void initViews() {
        messageTextView = findViewByName("super_dialog_message");
        messageTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        leftButton = findViewByName("super_dialog_left_btn");
        leftButton.setOnClickListener(this);

        rightButton = findViewByName("super_dialog_right_btn");
        rightButton.setOnClickListener(this);
    }

    private void exitApp() {
        UpdateManager.getInstance().invokePendingCallback();
        finishIfAlive();
    }

    @Override
    public void onBackPressed() {
        // With type 1, back never finishes the activity: confirming restarts the app through
        // AppUtils, while cancel and the dialog's last listener only dismiss the dialog.
        if (updateType == 1) {
            showFullDialog(getStringByName("super_exit_title"), getStringByName("super_exit_msg"),
                    getStringByName("super_exit"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.restartApp(UpdateActivity.this);
                        }
                    }, getStringByName("super_cancel"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            exitApp();
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (v.equals(rightButton)) {
            onUpdateClick();
        } else if (v.equals(leftButton)) {
            // The left button reuses the back behavior, so it and the back key always act the
            // same.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("super_activity_update"));

        // restoreState and initViews must both run before initContent, which branches on
        // updateType and writes to the views.
        restoreState(savedInstanceState);
        initViews();
        initContent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_UPDATE_TYPE, updateType);
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing value defaults to 0, which makes initContent exit right away.
            updateType = savedInstanceState.getInt(KEY_UPDATE_TYPE, 0);
        } else {
            updateType = getIntent().getIntExtra(KEY_UPDATE_TYPE, 0);
        }
    }
}
