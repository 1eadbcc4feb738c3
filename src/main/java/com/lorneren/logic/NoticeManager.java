/*
 * Decides whether to open NoticeActivity and counts how often it has been shown per calendar day.
 * showNotice checks the init data and a per-day counter kept in preferences. When the notice is
 * due, it stores the caller's callback, opens the activity with the config URL and records the
 * showing. Otherwise it calls back at once on the main thread. The stored callback only fires
 * through notifyCallback, so the caller does not continue until that is called.
 */
package com.lorneren.logic;

import android.content.Context;

import com.lorneren.bean.DateCounter;
import com.lorneren.bean.InnerInitData;
import com.lorneren.data.DataManager;
import com.lorneren.open.SimpleCallback;
import com.lorneren.ui.activity.NoticeActivity;
import com.lorneren.util.LogUtils;
import com.lorneren.util.PreferenceUtils;
import com.lorneren.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公告管理
 */
public class NoticeManager {
    private static final String TAG = LogUtils.makeTag("NoticeManager");

    private static NoticeManager instance;
    /**
     * Static, so it outlives any one instance; each showNotice that opens the notice overwrites
     * it, and notifyCallback does not clear it.
     */
    private static SimpleCallback<Void> pendingCallback;

    private NoticeManager() {
    }

    public static NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public void notifyCallback() {
        if (pendingCallback == null) {
            return;
        }
        SdkUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                pendingCallback.callback(null);
            }
        });
    }

    public void showNotice(Context context, SimpleCallback<Void> callback) {
        if (shouldShowNotice(context)) {
            // 暂存回调
            pendingCallback = callback;
            NoticeActivity.start(context, DataManager.getInstance().getInnerInitData(context).getConfigUrl());
            // 记录加载次数
            saveNoticeRecord(context);
        } else {
            SdkUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.callback(null);
                }
            });
        }
    }

    // 当前日期 yyyyMMdd
    private String getTodayDate() {
        // Formats with the device's default time zone, so the day boundary for the counter follows
        // local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    private boolean shouldShowNotice(Context context) {
        InnerInitData data = DataManager.getInstance().getInnerInitData(context);
        if (data == null) {
            return false;
        }
        // The timeout value serves as the daily limit. The check below declines the notice when
        // the retry count is 0, when the config URL is empty, or when this limit is zero or less.
        int maxNum = data.getTimeout();
        // 设置为 0，不弹公告，直接加载游戏
        // maxNum 不为0 ，配置加载url
        // 满足以上三个条件才弹公告
        if (data.getRetryCount() == 0 || StringUtils.isEmpty(data.getConfigUrl()) || maxNum <= 0) {
            return false;
        }
        String key = "notice_init_count";
        String json = PreferenceUtils.get(key, "");
        DateCounter nc = DateCounter.fromJson(json);
        // Example: with a limit of 2, a record dated today with count 2 gives false, while a
        // record dated another day gives true whatever its count.
        String today = getTodayDate();
        // 和今天不是同一天，或者小于限制的弹窗次数，满足其中一个条件，则弹窗
        return !nc.isSameDate(today) || nc.getCount() < maxNum;
    }

    private void saveNoticeRecord(Context context) {
        String key = "notice_init_count";
        String json = PreferenceUtils.get(key, "");
        DateCounter nc = DateCounter.fromJson(json);
        String today = getTodayDate();
        nc.recordDate(today);
        PreferenceUtils.put(key, nc.toJson());
    }
}
