/*
 * Keeps one process-wide GlobalData record, holding the init data and the current user, and
 * reached through the getInstance singleton. getGlobalData restores it lazily from the key-value
 * store under the CORE_DATA key, creating an empty GlobalData when nothing is stored. logout
 * clears the user and then calls saveGlobalData to write the record back. clearStorage blanks the
 * stored entries and drops the cached record, so the next read restores it afresh.
 */
package com.ew.intl.data;

import android.content.Context;

import com.ew.intl.bean.GlobalData;
import com.ew.intl.bean.InitData;
import com.ew.intl.bean.UserData;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.BehaviourLogger;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.StringUtils;

public class DataManager {
    private static final String logTag = LogUtils.buildTag("DataManager");

    /**
     * Guards every access to the stored record. loadGlobalData takes only this lock and not the
     * instance monitor, so save and clear take it as well to keep a restore from interleaving with
     * them.
     */
    private static final byte[] lock = new byte[0];

    private static DataManager instance;

    private GlobalData globalData;

    private DataManager() {}

    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    public GlobalData getGlobalData(Context context) {
        loadGlobalData(context);
        return globalData;
    }

    public synchronized GlobalData getCurrentGlobalData() {
        return obtainGlobalData(SdkHelper.getCurrentContext());
    }

    public synchronized void logout(Context context) {
        getGlobalData(context).setUserData((UserData) null);
        saveGlobalData(context);
    }

    public synchronized GlobalData obtainGlobalData(Context context) {
        return getGlobalData(context);
    }

    public synchronized InitData getInitData(Context context) {
        return getGlobalData(context).getInitData();
    }

    public synchronized UserData getUserData(Context context) {
        return getGlobalData(context).getUserData();
    }

    public void clearCache(Context context) {
        clearStorage(context);
    }

    public boolean isUserLoggedIn(Context context) {
        UserData userData = getUserData(context);
        // Logged in only when a user record exists, its last login time is nonzero and its phone
        // value is non-empty; a user with time 0 counts as logged out.
        return userData != null && (userData.getLastLoginTime() != 0 && !StringUtils.isEmpty(userData.getPhone()));
    }

    public synchronized void saveGlobalData(Context context) {
        synchronized (lock) {
            BehaviourLogger.saveObject(DataConfig.CacheKeys.CORE_DATA, globalData);
        }
    }

    public void loadGlobalData(Context context) {
        if (globalData == null) {
            synchronized (lock) {
                LogUtils.logFatal(logTag, "checkCache restore");
                if (globalData == null) {
                    globalData = BehaviourLogger.getObject(DataConfig.CacheKeys.CORE_DATA, GlobalData.class);
                    if (globalData == null) {
                        LogUtils.logFatal(logTag, "checkCache no data");
                        globalData = new GlobalData();
                    }
                }
            }
        }
    }

    public synchronized void clearStorage(Context context) {
        LogUtils.logInfo(logTag, "clear");
        synchronized (lock) {
            BehaviourLogger.putString(DataConfig.CacheKeys.CORE_DATA, "");
            BehaviourLogger.putString(DataConfig.CacheKeys.ORDER, "");
            // Dropping the cached record makes the next getGlobalData call restore it from the
            // store again.
            globalData = null;
        }
    }

}
