/*
 * Hosts a payment run in an empty FrameLayout. The ZFConfig comes from the launch Intent or the
 * saved state, is checked for presence and a server id, and is then handed to
 * GooglePayManager.start. Successes are reported through PaymentManager.handleResult and failures
 * through PaymentManager.notifyPayFailed, after a dialog when SdkConfig enables pay tips. The back
 * key can abandon the payment after a confirmation dialog, guarded by the payEnabled, isPaying and
 * isCanceling flags and a click throttle.
 */
package com.ew.intl.google;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.PaymentManager;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.ExError;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.open.ZFResult;
import com.ew.intl.ui.view.DialogAction;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.ClickThrottle;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.StringUtils;

public class GooglePayActivity extends BaseActivity {
    private static final String TAG = LogUtils.buildTag("GooglePayActivity");

    /**
     * The same key is used for the launch extra and the saved instance state, so readConfig can
     * read from either.
     */
    protected static final String PAY_CONFIG_KEY = "PayConfig";
    protected GooglePayManager payHelper;
    protected ZFConfig config;
    /**
     * 支付过程中标志
     */
    private boolean isPaying;
    /**
     * 是否处于退出状态
     */
    private boolean isCanceling;

    // 是否允许支付页面的回退键
    private boolean payEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // readConfig must run before validateAndStart, which reads config.
        readConfig(savedInstanceState);
        validateAndStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saving config lets readConfig restore it from this Bundle when the activity is
        // recreated.
        savedInstanceState.putParcelable(PAY_CONFIG_KEY, config);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void validateAndStart() {
        // Each validation failure shows an error dialog whose button reports the message as a
        // payment failure and closes the activity; no pay helper is created in that case.
        if (config == null) {
            showError(new ExError(-1, getString("ew_error_param_wrong"), "gpa66116"));
            return;
        }
        if (StringUtils.isEmpty(config.getServerId())) {
            showError(new ExError(-1, getString("ew_server_id_null"), "gpa70113"));
            return;
        }
        payHelper = new GooglePayManager(this);
        initPayHelper();
        startPaymentFlow();
    }

    private void initPayHelper() {
    }

    private void startPaymentFlow() {
        startPayment();
    }

    /**
     * The result is reported before finishSelf so the caller hears the outcome even though the
     * activity then closes.
     */
    private void finishWithResult(ZFResult zfResult) {
        PaymentManager.handleResult(this.getApplicationContext(), zfResult);
        finishSelf();
    }

    private void finishWithMessage(String errMsg) {
        PaymentManager.notifyPayFailed(this.getApplicationContext(), errMsg);
        finishSelf();
    }

    private void startPayment() {
        // Loading shows until onPayStart hides it; onPayEnd shows it again, and onSuccess or
        // onError hide it before closing.
        showLoading();
        payHelper.start(config, new GooglePayManager.PayCallback() {
            @Override
            public void onPayEnd() {
                showLoading();
            }

            @Override
            public void onPayStart() {
                hideLoading();
            }

            @Override
            public void onSuccess(ZFResult zfResult) {
                hideLoading();
                isPaying = false;
                // With pay tips enabled, the result is held until the user closes the finished
                // dialog; otherwise it is reported at once.
                if (SdkConfig.getInstance(SdkHelper.getCurrentContext()).isShowPayTipsDialog()) {
                    showOneBtnDialog(getString("ew_zf_finished_title"), getString("ew_zf_finished"),
                            getString("ew_close"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finishWithResult(zfResult);
                                }
                            });
                } else {
                    finishWithResult(zfResult);
                }
            }

            @Override
            public void onError(ExError exError) {
                hideLoading();
                isPaying = false;
                // Builds the failure dialog from the error's message and detail; only the button's
                // click reports the failure and closes the activity.
                if (SdkConfig.getInstance(SdkHelper.getCurrentContext()).isShowPayTipsDialog()) {
                    DialogAction titleAction = DialogAction.forErrorMessage(getActivity(), exError);
                    DialogAction msgAction = DialogAction.forErrorDetail(getActivity(), exError);
                    DialogAction okAction = DialogAction.forButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Failures are reported as a message through
                            // PaymentManager.notifyPayFailed, not through handleResult.
                            finishWithMessage(exError.getMsg());
                        }
                    });
                    showSDKDialog(getString("ew_zf_failed_title"), titleAction, okAction, msgAction, null);
                } else {
                    finishWithMessage(exError.getMsg());
                }
            }
        });
    }

    /**
     * Used for configuration errors before any payment begins; dismissing the dialog reports the
     * error message as a failure.
     */
    protected void showError(ExError er) {
        SDKDialog.showError(this, er, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishWithMessage(er.getMsg());
            }
        });
    }

    /**
     * Saved state takes priority over the Intent. Both flags are reset here, and payEnabled is
     * read from SdkConfig.
     */
    private void readConfig(Bundle state) {
        if (state != null) {
            config = state.getParcelable(PAY_CONFIG_KEY);
        } else {
            config = getIntent().getParcelableExtra(PAY_CONFIG_KEY);
        }
        isPaying = false;
        isCanceling = false;
        payEnabled = SdkConfig.getInstance(this).isEnablePayBackPress();
    }

    /**
     * Packs the config under PAY_CONFIG_KEY, which readConfig expects, and starts the activity
     * through SdkHelper.
     */
    public static void start(Context context, ZFConfig config) {
        Intent intent = new Intent(context, GooglePayActivity.class);
        intent.putExtra(PAY_CONFIG_KEY, config);
        SdkHelper.startIntent(context, intent);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless SdkConfig enables it; after that, each guard drops the press,
        // and isCanceling stops a second dialog while one is open.
        if (!payEnabled) return;
        // 如果是快速连点，则直接返回不处理
        if (ClickThrottle.isFastClick()) return;
        // 如果正在支付，则不弹窗提示用户放弃支付
        if (isPaying) return;
        // 如果正在关闭界面，则直接返回不处理
        if (isCanceling) return;
        // Set before the dialog so repeated presses are ignored; every dialog outcome clears it
        // again.
        isCanceling = true;

        // 支付中途退出提示
        String title = getString("ew_zf_canceled_title");
        String okText = getString("ew_pay_canceled", -1);
        // The first button abandons payment; the ew_go_on_pay button and the third listener only
        // dismiss the dialog and re-arm back handling.
        showTwoBtnDialog(title, getString("ew_tip_exit_pay"), okText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isCanceling = false;
                        dialog.dismiss();
                        // Confirming notifies the channel of a cancel and closes without calling
                        // PaymentManager.
                        ChannelHelper.getInstance().notifyPayCancel();
                        finishSelf();
                    }
                }, getString("ew_go_on_pay"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isCanceling = false;
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isCanceling = false;
                        dialog.dismiss();
                    }
                });
    }
}
