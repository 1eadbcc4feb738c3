/*
 * Keeps one process-wide GlobalData object, holding the init data and user data, and persists it
 * in preferences under the core data key. Every getter goes through ensureLoaded, which loads the
 * stored object on first use or creates an empty GlobalData if none is found. Changes made to the
 * returned objects stay in memory until saveCoreData or saveData writes the whole object back.
 * clearData blanks the stored entries and drops the in-memory copy, so the next getter reloads.
 * Instance-level synchronization covers the public getters and mutators, while LOCK serializes
 * loading, saving and clearing.
 */
package com.lorneren.data;

import android.content.Context;

import com.lorneren.bean.GlobalData;
import com.lorneren.bean.InnerInitData;
import com.lorneren.bean.InnerUserData;
import com.lorneren.logic.SdkUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.PreferenceUtils;
import com.lorneren.util.StringUtils;

/**
 * 数据管理器
 */
public class DataManager {
    private static final String TAG = LogUtils.makeTag("DataManager");
    /**
     * A zero-length array used only as a monitor. ensureLoaded is not synchronized on the
     * instance, so this lock is what keeps a load from overlapping a save or clear.
     */
    private final static byte[] LOCK = new byte[0];
    private static DataManager instance;
    private GlobalData globalData;

    private DataManager() {
    }

    public static DataManager getInstance() {
        // The outer null check skips locking once the instance exists, and the inner check stops
        // two threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    public synchronized GlobalData getGlobalData() {
        return getGlobalData(SdkUtils.getCurrentContext());
    }

    public synchronized InnerInitData getInnerInitData() {
        return getInnerInitData(SdkUtils.getCurrentContext());
    }

    public synchronized InnerUserData getInnerUserData() {
        return getInnerUserData(SdkUtils.getCurrentContext());
    }

    public synchronized GlobalData getGlobalData(Context context) {
        return getGlobalDataInternal(context);
    }

    public synchronized InnerInitData getInnerInitData(Context context) {
        return getGlobalDataInternal(context).getInitData();
    }

    public synchronized InnerUserData getInnerUserData(Context context) {
        return getGlobalDataInternal(context).getUserData();
    }

    public void reset(Context context) {
        clearData(context);
    }

    /**
     * The result comes only from isRealName: true when GlobalData exists and reports it, otherwise
     * false.
     */
    public boolean isConfigEnabled(Context context) {
        GlobalData globalData = getGlobalData(context);
        return globalData != null && globalData.isRealName();
    }

    // 是否有用户ID
    public boolean hasUserId(Context context) {
        InnerUserData userData = getInnerUserData(context);
        // False when either the user data is absent, as it is after clearUserData, or its openId
        // is empty.
        return userData != null && !StringUtils.isEmpty(userData.getOpenId());
    }

    public boolean hasUserId() {
        return hasUserId(SdkUtils.getCurrentContext());
    }

    public synchronized void saveCoreData(Context context) {
        synchronized (LOCK) {
            // Writes the whole in-memory object, so edits made through any getter are persisted
            // only when this runs.
            PreferenceUtils.putObject(Constants.PrefKeys.coreDataKey, globalData);
        }
    }

    public synchronized void saveData() {
        saveCoreData(SdkUtils.getCurrentContext());
    }

    private GlobalData getGlobalDataInternal(Context context) {
        ensureLoaded(context);
        return globalData;
    }

    /**
     * 首次读取, SP, 多线程防卫
     */
    public void ensureLoaded(Context context) {
        // The unlocked check keeps the common path lock-free, and the re-check inside LOCK stops
        // two first callers from loading twice. On a first run with nothing stored, a fresh
        // GlobalData is created but not saved until saveCoreData is called.
        if (globalData == null) {
            synchronized (LOCK) {
                if (globalData == null) {
                    globalData = PreferenceUtils.getObject(Constants.PrefKeys.coreDataKey, GlobalData.class);
                    if (globalData == null) {
                        globalData = new GlobalData();
                    }
                }
            }
        }
    }

    public synchronized void clearUserData(Context context) {
        // Saves right away so the cleared user state survives a restart. Afterwards
        // getInnerUserData returns null, which is why hasUserId checks for null.
        getGlobalDataInternal(context).setUserData((InnerUserData) null);
        saveCoreData(context);
    }

    public synchronized void clearData(Context context) {
        synchronized (LOCK) {
            // Overwrites both entries with empty strings rather than removing them. Setting
            // globalData to null then makes the next getter go back through ensureLoaded.
            PreferenceUtils.putString(Constants.PrefKeys.coreDataKey, "");
            PreferenceUtils.putString(Constants.PrefKeys.extraKey, "");
            globalData = null;
        }
    }
}
