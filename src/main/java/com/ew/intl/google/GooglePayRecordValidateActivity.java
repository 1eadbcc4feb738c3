/*
 * Blocks the screen while purchases are restored through GooglePayManager.restorePurchases, then
 * reports the user's login success to ChannelHelper and closes. Validation runs on ThreadPool
 * while a 10-second CountDownTimer runs alongside it. Whichever finishes first triggers
 * onValidateFinished, and the guard there makes the later call do nothing. The UserData to report
 * comes from the launch Intent or the saved state.
 */
package com.ew.intl.google;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.ew.intl.bean.UserData;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.ThreadPool;

public class GooglePayRecordValidateActivity extends BaseActivity {
    private static final String TAG = LogUtils.buildTag("GooglePayRecordValidate");
    private static final String KEY_USER_DATA = "user_data";
    protected CountDownTimer countDownTimer;
    protected UserData userData;

    private View loadingView;
    private boolean validateFinished;

    /**
     * Restore success and failure are treated alike: either way, login proceeds.
     */
    private void validate() {
        GooglePayManager.restorePurchases(this, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                onValidateFinished();
            }

            @Override
            public void onError(ExError er) {
                onValidateFinished();
            }
        });
    }

    private synchronized void onValidateFinished() {
        // Can run twice, from validation and from the timer; only the first call reports login
        // success.
        if (validateFinished) {
            return;
        }
        validateFinished = true;
        ChannelHelper.getInstance().callbackLoginSuccess(userData);
        finishSelf();
    }

    @Override
    public void onBackPressed() {
        //在补单时，屏蔽用户操作
    }

    private void startValidation() {
        // The loading view's visibility follows SdkConfig; validation and the timer start either
        // way.
        if (SdkConfig.getInstance(this).isShowValidateLoading()) {
            showView(loadingView);
        } else {
            hideView(loadingView, true);
        }

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                validate();
            }
        });
        // Started after the validation task is queued; if restore has not called back within 10
        // seconds, onFinish completes the flow anyway.
        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "ew_activity_google_zf_record_validate"));
        readData(savedInstanceState);
        initViews();
        startValidation();
    }

    private void initViews() {
        loadingView = getView("ew_loading_bg");
    }

    private void readData(Bundle state) {
        if (state != null) {
            userData = (UserData) state.getSerializable(KEY_USER_DATA);
        } else {
            userData = (UserData) getIntent().getSerializableExtra(KEY_USER_DATA);
        }
        // The timer is built here so that startValidation can start it; ticks are ignored and only
        // onFinish acts.
        countDownTimer = new CountDownTimer(10_000, 1000) {

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                LogUtils.logDebug(TAG, "onFinish: 查询超时");
                onValidateFinished();
            }
        };

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the UserData so that a recreated activity can still report login success.
        outState.putSerializable(KEY_USER_DATA, userData);
    }

    /**
     * The caller passes the UserData to report once validation ends; it travels as a Serializable
     * extra.
     */
    public static void start(Context context, UserData userData) {
        Intent intent = new Intent(context, GooglePayRecordValidateActivity.class);
        intent.putExtra(KEY_USER_DATA, userData);
        SdkHelper.startIntent(context, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending timeout from calling onValidateFinished after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
