/*
 * Chooses which popup messages to show from the init data and opens PopupActivity with them.
 * showPopup picks the primary list for type 1 or the secondary list for type 2 and filters it
 * through PopupRecord. When nothing is left, it calls back at once. Otherwise it keeps the
 * callback until invokePendingCallback is called. Both paths reach the caller through
 * SdkUtils.runOnMain.
 */
package com.lorneren.logic;

import android.app.Activity;
import android.content.Context;

import com.lorneren.bean.PopupData;
import com.lorneren.bean.PopupInfo;
import com.lorneren.bean.PopupRecord;
import com.lorneren.data.DataManager;
import com.lorneren.open.SimpleCallback;
import com.lorneren.ui.activity.PopupActivity;
import com.lorneren.util.CollectionUtils;
import com.lorneren.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupManager {
    private static final String TAG = LogUtils.makeTag(PopupManager.class.getName());

    /**
     * volatile lets the double-checked locking in getInstance publish the fully constructed object
     * to other threads.
     */
    private static volatile PopupManager instance;
    private SimpleCallback<Void> pendingCallback;

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;

    }

    public void showPopup(final Activity activity, int msgType, SimpleCallback<Void> callback) {
        PopupData popupData = DataManager.getInstance().getInnerInitData().getPopupData();
        if (popupData == null) {
            invokeCallback(callback);
            return;
        }

        // Out-of-date records are purged only on a type 1 request, and before the list is
        // filtered.
        if (msgType == 1) {
            PopupRecord.clearOutDateRecords();
        }

        List<PopupInfo> infoList = null;

        // Any msgType other than 1 or 2 leaves infoList null, which ends in an immediate callback
        // below.
        switch (msgType) {
            case 1:
                if (popupData.getPrimaryMsg() != null && !CollectionUtils.isEmpty(popupData.getPrimaryMsg().getMsgs())) {
                    // The map's values are copied into a new list before filtering, so the filter
                    // works on a list separate from the map.
                    infoList = PopupRecord.filterPopMsgList(new ArrayList<PopupInfo>(popupData.getPrimaryMsg().getMsgs().values()));
                }
                break;
            case 2:
                if (popupData.getSecondaryMsg() != null && !CollectionUtils.isEmpty(popupData.getSecondaryMsg().getMsgs())) {
                    infoList = PopupRecord.filterPopMsgList(new ArrayList<PopupInfo>(popupData.getSecondaryMsg().getMsgs().values()));
                }
                break;
        }

        if (CollectionUtils.isEmpty(infoList)) {
            invokeCallback(callback);
            return;
        }
        // Set only when something will be shown; an earlier pending callback that was never
        // invoked is replaced.
        pendingCallback = callback;

        Context context = activity;
        // activity 可能已被回收，此时改用当前 Context
        if (!SdkUtils.isActivityAlive(activity)) {
            context = SdkUtils.getCurrentContext();
        }
        PopupActivity.start(context, infoList);
    }

    private void invokeCallback(final SimpleCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.callback(null);
            }
        });

    }

    /**
     * Cleared when invoked, so a second call before another showPopup does nothing.
     */
    public void invokePendingCallback() {
        SimpleCallback<Void> callback = pendingCallback;
        pendingCallback = null;
        invokeCallback(callback);
    }
}
