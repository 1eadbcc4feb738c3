/*
 * Singleton that runs a user-confirmed check for unhandled orders and delivers a Result on the
 * main thread. check first rejects a dead activity. During the one-minute cooldown after a
 * finished check it reports a try-later failure; otherwise it asks for confirmation in a
 * two-button dialog, and only the confirm path reaches runCheck. runCheck refuses to overlap
 * checks, shows progress and picks either the OST or the Google Play checker. CheckResultCallback
 * and its dialog listeners later call notifyResult with finished=true, which clears the checking
 * flag and starts the cooldown.
 */
package com.ew.intl.unhandledorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Result;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.ui.view.LoadingManager;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ResourceUtil;

/**
 * Checking whether has unhandled orders.
 */
public class UnhandledOrderManager {

    private static final String TAG = LogUtils.buildTag(UnhandledOrderManager.class.getName());

    /**
     * Argument formatted into the check-later tip text.
     */
    private static final int LATER_TIP_ARG = 1;

    /**
     * Created on first use and reused for every cooldown.
     */
    private CountDownTimer cooldownTimer;
    /**
     * Set from the end of a check until the timer finishes; while it is set, check refuses to
     * start a new check.
     */
    private boolean inCooldown;
    /**
     * Set from runCheck until a finished notifyResult; it blocks a second concurrent check.
     */
    private boolean checking;

    private UnhandledOrderManager() {
    }

    public void check(final Activity activity, final boolean showDialog, final SimpleCallback<Result<Void>> callback) {
        // finished=false here, so no cooldown starts and the checking flag is left untouched.
        if (!SdkHelper.isActivityAlive(activity)) {
            Result<Void> result = new Result<>(null, 0, false, getText("ew_tips"), "Invalid Activity");
            notifyResult(callback, result, false);
            return;
        }
        final String title = getText("ew_check_unhandled_order_title");
        // The rejection also passes finished=false, so tapping again during the cooldown does not
        // extend it.
        if (inCooldown) {
            final String tip = getFormattedText("ew_check_unhandled_order_later_tip", LATER_TIP_ARG);
            if (showDialog) {
                SDKDialog.showDialog(activity, title, tip, getText("ew_sure"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Result<Void> result = new Result<>(null, 0, false, title, tip);
                        notifyResult(callback, result, false);
                    }
                });
            } else {
                Result<Void> result = new Result<>(null, 0, false, title, tip);
                notifyResult(callback, result, false);
            }
            return;
        }
        final String message = getText("ew_check_unhandled_order_tip");
        // The first listener reports a failure without running any check; the second starts
        // runCheck.
        SDKDialog.showTwoButtons(activity, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Result<Void> result = new Result<>(null, 0, false, title, message);
                notifyResult(callback, result, false);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                runCheck(activity, showDialog, callback);
            }
        });
    }

    private static volatile UnhandledOrderManager instance;

    public static UnhandledOrderManager getInstance() {
        if (instance == null) {
            synchronized (UnhandledOrderManager.class) {
                if (instance == null) {
                    instance = new UnhandledOrderManager();
                }
            }
        }
        return instance;
    }

    /**
     * run check
     *
     * @param activity   activity
     * @param showDialog whether show dialog when result arrive
     * @param callback   result callback
     */
    private void runCheck(final Activity activity, final boolean showDialog,
                          final SimpleCallback<Result<Void>> callback) {
        // A confirm that arrives while a check is running is dropped, and its callback is never
        // invoked.
        if (checking) {
            return;
        }
        checking = true;
        showProgress(activity);
        // A new checker is created on each run, so the OST flag is read afresh every time.
        createChecker().check(activity, new CheckResultCallback(this, activity, showDialog, callback));
    }

    private static void showProgress(Activity activity) {
        if (!SdkHelper.isActivityAlive(activity)) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        } else {
            LoadingManager.getInstance().showLoading(activity);
        }
    }

    private UnhandledOrderChecker createChecker() {
        if (SdkHelper.isOstEnabled()) {
            return new OstUnhandledChecker();
        }
        return new GoogleBillingChecker();
    }

    void notifyResult(final SimpleCallback<Result<Void>> callback, final Result<Void> result, boolean finished) {
        // Only finished results reset checking and start the cooldown; early rejections pass
        // false.
        if (finished) {
            checking = false;
            // start cool down timer
            startCooldown();
        }
        if (callback == null) {
            return;
        }
        // The callback always runs on the main thread, even when the checker reports from another
        // thread.
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.callback(result);
            }
        });
    }

    private void startCooldown() {
        // cancel old
        if (cooldownTimer != null) {
            // Any running countdown is cancelled, so the window restarts from its full length.
            cooldownTimer.cancel();
            inCooldown = false;
        }
        if (cooldownTimer == null) {
            // Counts down 60,000 ms with 1-second ticks; only onFinish has an effect.
            cooldownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    inCooldown = false;
                }
            };
        }
        // Set before the timer starts; onFinish clears it one minute later.
        inCooldown = true;
        cooldownTimer.start();
    }

    /**
     * Texts are resolved against SdkHelper's current context, not the activity passed to check.
     */
    String getText(String key) {
        return ResourceUtil.getString(SdkHelper.getCurrentContext(), key);
    }

    String getFormattedText(String key, Object... args) {
        return ResourceUtil.getFormattedString(SdkHelper.getCurrentContext(), key, args);
    }

    /**
     * Static so that CheckResultCallback can call it. Like showProgress, it does nothing for a
     * dead activity.
     */
    static void hideProgress(Activity activity) {
        if (!SdkHelper.isActivityAlive(activity)) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        } else {
            LoadingManager.getInstance().hideLoading();
        }
    }
}
