/*
 * Activity shown after login that runs a record check through an IOstZFClient and then reports the
 * login as successful through ChannelHelper, whatever the check returns. restoreState takes the
 * UserData from saved state or the launch intent, creates and initialises the client, and prepares
 * a ten-second timer. startValidation then shows or hides the loading view, runs checkRecords on a
 * ThreadPool thread and starts the timer. The check's callbacks and the timer's expiry all end in
 * saveAndFinish, which lets only the first through.
 */
package com.ew.intl.ost;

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
import com.ew.intl.open.IOstZFClient;
import com.ew.intl.open.ZFResult;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.ThreadPool;
import com.ew.intl.util.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class OstRecordValidateActivity extends BaseActivity {
    private static final String LOG_TAG = LogUtils.buildTag("OstRecordValidateActivity");
    private static final String KEY_USER_DATA = "user_data";

    protected CountDownTimer timeoutTimer;
    protected UserData userData;

    protected IOstZFClient client;

    private View loadingView;

    /**
     * Flipped by the check callbacks, which may arrive on another thread, and by the timer on the
     * main thread, so compareAndSet lets exactly one caller pass.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);

    private void verifyRecords() {
        client.checkRecords(new Callback<ZFResult>() {
            @Override
            public void onSuccess(ZFResult result) {
                // Success and error are handled alike: login succeeds either way and the ZFResult
                // is not read.
                saveAndFinish();
            }

            @Override
            public void onError(ExError error) {
                saveAndFinish();
            }
        });
    }

    /**
     * This can be reached from both the check callback and the timer; only the first call
     * reports login success.
     */
    private void saveAndFinish() {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        ChannelHelper.getInstance().callbackLoginSuccess(userData);
        finishSelf();
    }

    @Override
    public void onBackPressed() {
        // 请勿退出，账号验证结束后自动退出
    }

    private void startValidation() {
        // SdkConfig only decides whether the loading view is visible; the check and the timer
        // start in both cases.
        if (SdkConfig.getInstance(this).isShowValidateLoading()) {
            showView(loadingView);
        } else {
            hideView(loadingView, true);
        }

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                verifyRecords();
            }
        });

        // Started right after the check is queued; if the check has not called back within ten
        // seconds, onFinish completes the login anyway.
        timeoutTimer.start();
    }

    private void findLoadingView() {
        loadingView = getView("ew_loading_bg");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayout(this, "ew_activity_google_zf_record_validate"));
        restoreState(savedInstanceState);
        findLoadingView();
        startValidation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from calling saveAndFinish after the activity is
        // destroyed.
        if (null != timeoutTimer) {
            timeoutTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_USER_DATA, userData);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            userData = (UserData) savedInstanceState.getSerializable(KEY_USER_DATA);
        } else {
            userData = (UserData) getIntent().getSerializableExtra(KEY_USER_DATA);
        }

        client = OstPluginManager.getInstance().createClient();
        client.init(this);

        // 10000 ms in total with ticks every 1000 ms; onTick does nothing, so only the expiry in
        // onFinish has an effect.
        timeoutTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                LogUtils.logDebug(LOG_TAG, "onFinish: 查询超时");
                saveAndFinish();
            }
        };
    }

    /**
     * 启动当前Activity
     *
     * @param context   Context
     * @param loginData 登录成功后的数据
     */
    public static void launch(Context context, UserData loginData) {
        Intent intent = new Intent(context, OstRecordValidateActivity.class);
        intent.putExtra(KEY_USER_DATA, loginData);
        SdkHelper.startIntent(context, intent);
    }
}
