/*
 * Activity with no visible content that runs one IOstZFClient request for a ZFConfig and closes
 * once the outcome is reported. launch packs the config into the intent; onCreate restores it from
 * saved state or the intent, then prepareZf checks it, creates and initialises a client from
 * OstPluginManager and calls doZF. Success goes to PaymentManager.handleResult and failure to
 * PaymentManager.notifyPayFailed, each after a dialog if SdkConfig enables it, followed by
 * finishSelf. Back is ignored, so the activity ends through these paths, and onDestroy ends the
 * client connection.
 */
package com.ew.intl.ost;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.logic.PaymentManager;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.IOstZFClient;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.open.ZFResult;
import com.ew.intl.ui.view.DialogAction;
import com.ew.intl.util.StringUtils;

public class OstActivity extends BaseActivity {
    /**
     * Same key for the intent extra and the saved-state bundle, so restoreState reads the config
     * the same way on first start and after recreation.
     */
    private static final String KEY_CONFIG = "ZfConfig";
    private static final String KEY_ZF_FLAG = "Zf";

    private ZFConfig config;
    /**
     * Saved and restored alongside the config; a fresh launch starts it at false.
     */
    private boolean zfFlag;

    private IOstZFClient client;

    /**
     * Stops before any client is created when the config is missing or its server id is empty; in
     * both cases the dialog's close button reports that message as a failure and closes the
     * activity.
     */
    private void prepareZf() {
        if (null == config) {
            showFailureDialog(getString("ew_error_param_wrong"));
            return;
        }

        if (StringUtils.isEmpty(config.getServerId())) {
            showFailureDialog(getString("ew_server_id_null"));
            return;
        }

        client = OstPluginManager.getInstance().createClient();
        client.init(this);
        startZf();
    }

    private void requestZf() {
        // Both callbacks read SdkConfig when they run; with tips off the outcome is reported at
        // once, with no dialog and no user click.
        client.doZF(config, new Callback<ZFResult>() {
            @Override
            public void onSuccess(final ZFResult result) {
                boolean showTips = SdkConfig.getInstance(SdkHelper.getCurrentContext()).isShowPayTipsDialog();
                if (showTips) {
                    showOneBtnDialog(getString("ew_zf_finished_title"),
                            getString("ew_zf_finished"),
                            getString("ew_close"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finishWithResult(result);
                                }
                            });
                } else {
                    finishWithResult(result);
                }
            }

            @Override
            public void onError(final ExError error) {
                boolean showTips = SdkConfig.getInstance(SdkHelper.getCurrentContext()).isShowPayTipsDialog();
                if (showTips) {
                    // Only the negative action is wired here to report the failure and finish; the
                    // positive and neutral actions are built by DialogAction from the error
                    // itself.
                    DialogAction positive = DialogAction.createPositive(getActivity(), error);
                    DialogAction neutral = DialogAction.createNeutral(getActivity(), error);
                    DialogAction negative = DialogAction.createNegative(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishWithError(error.getMsg());
                        }
                    });
                    showSDKDialog(getString("ew_zf_failed_title"), positive, negative, neutral, null);
                } else {
                    finishWithError(error.getMsg());
                }
            }
        });
    }

    private void startZf() {
        requestZf();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // 不允许返回
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty FrameLayout is the only content; everything the user sees comes from dialogs.
        setContentView(new FrameLayout(this));
        restoreState(savedInstanceState);
        prepareZf();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 参数错误时客户端未创建
        if (null != client) {
            client.endConnection();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The config travels as a Parcelable; since onCreate always calls prepareZf, a recreated
        // activity starts a new doZF with the restored config.
        outState.putParcelable(KEY_CONFIG, config);
        outState.putBoolean(KEY_ZF_FLAG, zfFlag);
        super.onSaveInstanceState(outState);
    }

    protected void showFailureDialog(String message) {
        showMessageDialog(getString("ew_zf_failed_title"), message);
    }

    /**
     * Reports the error message through PaymentManager.notifyPayFailed before closing.
     */
    private void finishWithError(String error) {
        PaymentManager.notifyPayFailed(getApplicationContext(), error);
        finishSelf();
    }

    /**
     * 启动当前Activity
     *
     * @param context Context
     * @param config  支付消息
     */
    public static void launch(Context context, ZFConfig config) {
        Intent intent = new Intent(context, OstActivity.class);
        intent.putExtra(KEY_CONFIG, config);
        SdkHelper.startIntent(context, intent);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            config = savedInstanceState.getParcelable(KEY_CONFIG);
            zfFlag = savedInstanceState.getBoolean(KEY_ZF_FLAG);
        } else {
            config = getIntent().getParcelableExtra(KEY_CONFIG);
            zfFlag = false;
        }
    }

    /**
     * Used by both success paths; the application context is passed so the handling does not hold
     * on to this activity, which finishSelf closes right after.
     */
    private void finishWithResult(ZFResult result) {
        PaymentManager.handleResult(getApplicationContext(), result);
        finishSelf();
    }

    /**
     * The shown message is also the failure text reported on close, so a check message such as the
     * empty server id one reaches notifyPayFailed unchanged.
     */
    protected void showMessageDialog(String title, final String message) {
        showOneBtnDialog(title, message, getString("ew_close"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishWithError(message);
                    }
                });
    }
}
