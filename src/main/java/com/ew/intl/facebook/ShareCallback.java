/*
 * Receives the share-content query result from loginAndShare. Both outcomes first dismiss the
 * loading indicator shown there, then post the next step to the main thread: PostLoginShareTask on
 * success, ErrorDialogTask on error.
 */
package com.ew.intl.facebook;

import android.app.Activity;

import com.ew.intl.bean.AccountInfo2;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.ShareListener;
import com.ew.intl.ui.view.LoadingManager;

class ShareCallback implements Callback<AccountInfo2> {

    /**
     * These fields carry the original share's manager, activity and listener so the posted tasks
     * can reach them.
     */
    final FacebookManager facebookManager;
    final Activity activity;
    final ShareListener listener;

    ShareCallback(FacebookManager facebookManager, Activity activity, ShareListener listener) {
        this.facebookManager = facebookManager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AccountInfo2 accountInfo2) {
        LoadingManager.getInstance().dismiss();
        Runnable runnable = new PostLoginShareTask(this, accountInfo2);
        SdkHelper.runOnMainThread(runnable);
    }

    @Override
    public void onError(ExError error) {
        LoadingManager.getInstance().dismiss();

        Runnable runnable = new ErrorDialogTask(this, error);
        SdkHelper.runOnMainThread(runnable);
    }
}
