/*
 * Lazily created singleton that forwards each event-tracking call to a delegate built by
 * BigDataEventSdk.create. The delegate is made once, in the constructor, and only when
 * BigDataController reports the SDK available and SdkConfig supplies a non-empty app key and
 * secret; otherwise it stays null. Every public method checks the delegate first. Without one,
 * each method does nothing, except that getDid returns "" and getDidAsync passes "" to its
 * callback, so callers need no null checks of their own.
 */
package com.lorneren.bigdata.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorneren.bean.BaseConfig;
import com.lorneren.bean.BigDataConfig;
import com.lorneren.bigdata.BigDataController;
import com.lorneren.channel.open.ChannelPayConfig;
import com.lorneren.logic.SdkConfig;
import com.lorneren.open.CollectInfo;
import com.lorneren.open.PayConfig;
import com.lorneren.open.SimpleCallback;
import com.lorneren.util.LogUtils;

import java.util.Map;

/**
 * 大数据-EE埋点 SDK Wrapper Manager, 是EE-DataTrackSDK的外部再封装实现
 */
public class BigDataEventManager implements BigDataEventApi {
    private static final String TAG = LogUtils.makeTag("BigDataEventManager");

    private static volatile BigDataEventManager instance;

    /**
     * Assigned only in the private constructor. Because the singleton is built once, a null value
     * here disables every forwarded call for the life of the instance.
     */
    private BigDataEventApi delegate;

    private BigDataEventManager() {
        // Checked first, so no key lookup or delegate creation is tried when the SDK is not
        // available.
        if (BigDataController.getInstance().isSdkAvailable()) {
            String appKey = SdkConfig.getInstance().getSuperEventAppKey();
            if (TextUtils.isEmpty(appKey)) {
                Log.w(TAG, "EEventSDK appKey was null");
                return;
            }
            String appSec = SdkConfig.getInstance().getSuperEventAppSec();
            if (TextUtils.isEmpty(appSec)) {
                Log.w(TAG, "EEventSDK appSec was null");
                return;
            }

            try {
                // Catching Throwable and not just Exception means that errors raised while
                // creating the delegate, such as a missing class, leave it null instead of
                // propagating out of getInstance.
                delegate = BigDataEventSdk.create(new BigDataConfig(appKey, appSec, "101"));
                Log.i(TAG, "create instance success");
            } catch (Throwable e) {
                e.printStackTrace();
                delegate = null;
                Log.w(TAG, "create instance error: " + e);
            }
        } else {
            delegate = null;
            Log.w(TAG, "no class");
        }
    }

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads once it is assigned.
     */
    public static BigDataEventManager getInstance() {
        if (null == instance) {
            synchronized (BigDataEventManager.class) {
                if (null == instance) {
                    instance = new BigDataEventManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every public method calls this before touching the delegate.
     */
    private boolean isAvailable() {
        return delegate != null;
    }

    @Override
    public void onAppLaunch() {
        if (!isAvailable()) {
            return;
        }

        delegate.onAppLaunch();
    }

    @Override
    public void stopHeartbeat() {
        if (!isAvailable()) {
            return;
        }

        delegate.stopHeartbeat();
    }

    @Override
    public String getDid() {
        if (!isAvailable()) {
            return "";
        }

        return delegate.getDid();
    }

    @Override
    public void onResume() {
        if (!isAvailable()) {
            return;
        }

        delegate.onResume();
    }

    @Override
    public void onInit(BaseConfig configData) {
        if (!isAvailable()) {
            return;
        }

        delegate.onInit(configData);
    }

    @Override
    public void onLogin(String openId, boolean isNewUser, long timestamp) {
        if (!isAvailable()) {
            return;
        }

        delegate.onLogin(openId, isNewUser, timestamp);
    }

    @Override
    public void onPurchase(PayConfig payConfig, ChannelPayConfig orderInfo) {
        if (!isAvailable()) {
            return;
        }

        delegate.onPurchase(payConfig, orderInfo);
    }

    @Override
    public void onRoleEvent(CollectInfo collectInfo) {
        if (!isAvailable()) {
            return;
        }

        delegate.onRoleEvent(collectInfo);
    }

    @Override
    public void onCpCustomEventMap(String eventName, Map<String, Object> params) {
        if (!isAvailable()) {
            return;
        }

        delegate.onCpCustomEventMap(eventName, params);
    }

    @Override
    public void onCpCustomEventBundle(String eventName, Bundle params) {
        if (!isAvailable()) {
            return;
        }

        delegate.onCpCustomEventBundle(eventName, params);
    }

    @Override
    public void getDidAsync(SimpleCallback<String> callback) {
        if (!isAvailable()) {
            // Without a delegate, the callback is invoked at once on the calling thread with an
            // empty string.
            callback.callback("");
            return;
        }

        delegate.getDidAsync(callback);
    }
}
