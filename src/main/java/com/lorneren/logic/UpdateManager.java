/*
 * Opens UpdateActivity when the init data has a non-zero poll interval and keeps the caller's
 * callback until invokePendingCallback fires it; with a zero interval it calls back right away.
 */
package com.lorneren.logic;

import android.content.Context;

import com.lorneren.bean.InnerInitData;
import com.lorneren.data.DataManager;
import com.lorneren.open.SimpleCallback;
import com.lorneren.ui.activity.UpdateActivity;

public class UpdateManager {
    private static UpdateManager instance;

    private static SimpleCallback<Void> pendingCallback;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;

    }

    public void invokePendingCallback() {
        if (pendingCallback != null) {
            // Runs synchronously on the caller's thread and leaves pendingCallback set.
            pendingCallback.callback(null);
        }
    }

    public void checkUpdate(Context context, SimpleCallback<Void> callback) {
        InnerInitData data = DataManager.getInstance().getInnerInitData(context);
        // A zero poll interval means no update screen, and the callback then runs on the calling
        // thread rather than through SdkUtils.runOnMain.
        if (data.getPollInterval() == 0) {
            if (callback != null) {
                callback.callback(null);
            }
        } else {
            pendingCallback = callback;
            UpdateActivity.start(context, data.getPollInterval(), data.getVersionUrl());
        }
    }
}
