/*
 * Routes the SDK's Hw calls to an IHwGameClient created by reflection, so the rest of the SDK can
 * call them whether or not the Hw module is packaged. These calls cover login, payment, product
 * queries, update checks, analytics events, OAID and ad-tracking lookups, and activity results. A
 * single lazily created instance holds the client, and the client stays null when the factory
 * class cannot be instantiated. Every public method logs its arguments, checks isUnavailable(),
 * and then either forwards to the client or returns a neutral default: nothing, false, an empty
 * string, or a null callback result. Only checkConsumeRecord and queryProductList add their own
 * handling: the first reports login success after the client finishes, and the second moves the
 * client call onto the main thread.
 */
package com.ew.intl.hw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ew.intl.bean.UserData;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.HwUserData;
import com.ew.intl.open.IHwGameClient;
import com.ew.intl.open.IHwGameClientFactory;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.util.AppUtils;
import com.ew.intl.util.reflect.ReflectUtil;
import com.ew.intl.util.LogUtils;

import java.util.List;

public class HwGameClientBridge {
    /**
     * volatile, so a thread that sees a non-null instance in getInstance's unlocked check also
     * sees a fully constructed bridge.
     */
    private static volatile HwGameClientBridge instance;

    private static final String TAG = LogUtils.buildTag(HwGameClientBridge.class.getName());
    /**
     * The factory is looked up by this name at runtime, so renaming or moving that class makes
     * every bridge call fall back to its default.
     */
    private static final String FACTORY_CLASS_NAME = "com.ew.intl.open.HwGameClientFactory";

    /**
     * Assigned only in the constructor; null means no Hw module, and each forwarding method tests
     * it before use.
     */
    private IHwGameClient client;

    private HwGameClientBridge() {
        // 如果没有创建出 Factory, 说明没有华为模块
        IHwGameClientFactory factory = ReflectUtil.createInstance(FACTORY_CLASS_NAME, IHwGameClientFactory.class);

        // When no factory can be created, client is left null and only a fatal log is written;
        // construction itself still succeeds.
        if (factory != null) {
            client = factory.createClient();
        } else {
            LogUtils.logFatal(TAG, "no client");
        }
    }

    public boolean isAvailable() {
        return client != null;
    }

    public boolean isUnavailable() {
        return client == null;
    }

    public void onRoleCreate(Context context) {
        LogUtils.logInfo(TAG, "onRoleCreate: Context: " + context);
        if (isUnavailable()) return;
        client.onRoleCreate(context);
    }

    /**
     * Double-checked locking: the unlocked test skips synchronization once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from building two
     * bridges and two clients.
     */
    public static HwGameClientBridge getInstance() {
        if (instance == null) {
            synchronized (HwGameClientBridge.class) {
                if (instance == null) {
                    instance = new HwGameClientBridge();
                }
            }
        }
        return instance;
    }

    public boolean isLimitAdTrackingEnabled(Context context) {
        LogUtils.logInfo(TAG, "isLimitAdTrackingEnabled: Context: " + context);
        // Without a client this reports false instead of failing.
        if (isUnavailable()) return false;
        return client.isLimitAdTrackingEnabled(context);
    }

    public void onSignUpEvent(Context context, String accountTypeStr) {
        LogUtils.logInfo(TAG, "onSignUpEvent: Context: " + context + "; accountTypeStr = " + accountTypeStr);
        if (isUnavailable()) return;
        client.onSignUpEvent(context, accountTypeStr);
    }


    public void onTutorialCompleteEvent(Context context, String content) {
        LogUtils.logInfo(TAG, "onTutorialCompleteEvent: Context: " + context + ", content: " + content);
        if (isUnavailable()) return;
        client.onTutorialCompleteEvent(context, content);
    }

    public void onOtherEvent(Context context, String event) {
        LogUtils.logInfo(TAG, "onOtherEvent: Context: " + context + "; event = " + event);
        if (isUnavailable()) return;
        client.onOtherEvent(context, event);
    }

    public void onLoginEvent(Context context) {
        LogUtils.logInfo(TAG, "onLoginEvent: Context: " + context);
        if (isUnavailable()) return;
        client.onLoginEvent(context);
    }

    public void init(Application app) {
        LogUtils.logInfo(TAG, "init: Application: " + app);
        if (isUnavailable()) return;
        client.init(app);
    }

    public void onCreate(Activity activity) {
        LogUtils.logInfo(TAG, "onCreate: activity: " + activity);
        if (isUnavailable()) return;
        client.onCreate(activity);
    }

    /**
     * Returns false when there is no client; otherwise the client's answer is passed back
     * unchanged.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent params) {
        LogUtils.logInfo(TAG, "onActivityResult: activity: " + activity  + "; requestCode = " + requestCode + "; resultCode = " + resultCode);
        if (isUnavailable()) return false;
        return client.onActivityResult(activity, requestCode, resultCode, params);
    }

    public String getOAID(Context context) {
        LogUtils.logInfo(TAG, "getOAID: Context: " + context);
        // Without a client the result is an empty string, not null, so callers can compare or
        // concatenate it without a null check.
        if (isUnavailable()) return "";
        return client.getOAID(context);
    }

    public void checkUpdate(Activity activity, boolean isForceUpdate) {
        LogUtils.logInfo(TAG, "checkUpdate: activity: " + activity + "; isForceUpdate = " + isForceUpdate);
        if (isUnavailable()) return;
        client.checkUpdate(activity, isForceUpdate);
    }

    public void login(Activity activity, Callback<HwUserData> callback) {
        LogUtils.logInfo(TAG, "login: activity: " + activity  + "; callback = " + callback);
        if (isUnavailable()) return;
        client.login(activity, callback);
    }

    /**
     * Login success is reported through ChannelHelper only from inside the client's callback,
     * after the client has processed unconsumed orders; with no client this method returns before
     * reporting anything.
     */
    public void checkConsumeRecord(Context context, UserData userData) {
        LogUtils.logInfo(TAG, "checkConsumeRecord: ");
        if (isUnavailable()) return;
        // 处理未消耗的订单, 然后回调登录成功
        client.checkConsumeRecord(context, new SimpleCallback<Void>() {
            @Override
            public void callback(Void aVoid) {
                // userData is captured from the method parameter and handed over unchanged once
                // the client's check completes.
                ChannelHelper.getInstance().callbackLoginSuccess(userData);
            }
        });
    }

    public void doZF(Activity activity, ZFConfig config) {
        LogUtils.logInfo(TAG, "doZF: activity: " + activity + "; config = " + config);
        if (isUnavailable()) return;
        client.doZF(activity, config);
    }

    public void queryProductList(final Activity activity, final List<String> productIdList, final SimpleCallback<List<EwSkuDetails>> callback) {
        LogUtils.logInfo(TAG, "queryProductList: activity: " + activity
                + ", productIdList: " + productIdList
                + ", callback: " + callback);

        // Without a client the callback still fires, with null, so a caller waiting for the
        // product list gets an answer; a null callback is tolerated.
        if (isUnavailable()) {
            if (callback != null)
                callback.callback(null);
            return;
        }

        // The client query always runs on the main thread: it is called directly when already
        // there, and otherwise wrapped in a Runnable for SdkHelper.runOnMainThread.
        if (AppUtils.isMainThread()) {
            client.queryProductList(activity, productIdList, callback);
        } else {
            SdkHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    client.queryProductList(activity, productIdList, callback);
                }
            });
        }
    }

    public void onLevelUpEvent(Context context, String level) {
        // Only the context is logged; the level value goes to the client without being logged.
        LogUtils.logInfo(TAG, "onLevelUpEvent: Context: " + context);
        if (isUnavailable()) return;
        client.onLevelUpEvent(context, level);
        
    }

    /**
     * Overload of onOtherEvent that also passes an event name and a Bundle of parameters to the
     * client.
     */
    public void onOtherEvent(Context context, String eventName, Bundle bundle) {
        LogUtils.logInfo(TAG, "onOtherEvent: Context: " + context  + "; bundle = " + bundle);
        if (isUnavailable()) return;
        client.onOtherEvent(context, eventName, bundle);
    }

    /**
     * The five string values are forwarded in the same order without inspection.
     */
    public void onPurchaseStartEvent(Context context, String value1, String value2, String value3, String value4, String value5) {
        LogUtils.logInfo(TAG, "onPurchaseStartEvent: Context: " + context);
        if (isUnavailable()) return;
        client.onPurchaseStartEvent(context, value1, value2, value3, value4, value5);
    }

    /**
     * The seven string values are forwarded in the same order without inspection.
     */
    public void onPurchaseSuccessEvent(Context context, String value1, String value2, String value3, String value4, String value5, String value6, String value7) {
        LogUtils.logInfo(TAG, "onPurchaseSuccessEvent: Context: " + context);
        if (isUnavailable()) return;
        client.onPurchaseSuccessEvent(context, value1, value2, value3, value4, value5, value6, value7);
    }
}
