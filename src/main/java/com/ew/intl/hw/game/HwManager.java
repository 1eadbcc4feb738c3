/*
 * Forwards game calls to an IHwClient implementation that is found at runtime by class name. The
 * single instance is created lazily on the first getInstance call. Its constructor loads the
 * factory class through ReflectUtil and asks it for the one client that all later calls share.
 * Most methods log their arguments, hand them on unchanged, and return whatever the client
 * returns. If the factory cannot be loaded, client stays null, so every proxy method depends on
 * that factory class being present when the instance is built.
 */
package com.ew.intl.hw.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ew.intl.open.Callback;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.HwUserData;
import com.ew.intl.open.HwZfInfo;
import com.ew.intl.open.HwpLoad;
import com.ew.intl.open.IHwCheckConsumeCallback;
import com.ew.intl.open.IHwClient;
import com.ew.intl.open.IHwClientFactory;
import com.ew.intl.open.IHwPrePCallback;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.reflect.ReflectUtil;

import java.util.List;

/**
 * Proxy to the reflectively loaded {@link IHwClient}.
 */
public class HwManager {
    /**
     * Three seconds in milliseconds: 3 * 1000 = 3000.
     */
    public static final int TIMEOUT_MS = 3 * 1000;

    /**
     * Fully qualified name handed to ReflectUtil; the loaded class has to implement
     * IHwClientFactory.
     */
    private static final String HW_CLIENT_FACTORY_CLASS = "com.ew.intl.open.HwClientFactory";

    private static final String TAG = LogUtils.buildTag("HwManager");

    /**
     * volatile so that a thread reading it outside the synchronized block in getInstance sees a
     * fully constructed object.
     */
    private static volatile HwManager instance;

    /**
     * Set only in the constructor and never reassigned; null when no factory could be loaded.
     */
    private IHwClient client;

    //------------------------------ constructor -----------------------------------------

    private HwManager() {
        // When ReflectUtil gives back null, the else branch only logs, and the instance is still
        // created with a null client.
        IHwClientFactory factory = ReflectUtil.newInstance(HW_CLIENT_FACTORY_CLASS, IHwClientFactory.class);
        if (factory != null) {
            this.client = factory.createClient();
        } else {
            LogUtils.logFatal(TAG, "no client");
        }
    }

    public static HwManager getInstance() {
        // The outer check skips locking once an instance exists. The inner check, made under the
        // lock, stops two threads that both passed the outer check from each building an instance.
        if (instance == null) {
            synchronized (HwManager.class) {
                if (instance == null) {
                    instance = new HwManager();
                }
            }
        }
        return instance;
    }

    //---------------------------- proxy to client ------------------------------

    public boolean isLimitAdTrackingEnabled(Context ctx) {
        return client.isLimitAdTrackingEnabled(ctx);
    }

    // Proxy api.
    public void onSignUp2(Context ctx, String accountTypeStr) {
        LogUtils.logInfo(TAG, "onSignUp() called with: ctx = [" + ctx + "], accountTypeStr = [" + accountTypeStr + "]");
        client.onSignUp(ctx, accountTypeStr);
    }

    public void onRoleCreate2(Context ctx) {
        LogUtils.logInfo(TAG, "onRoleCreate() called with: ctx = [" + ctx + "]");
        client.onRoleCreate(ctx);
    }

    public void login(Activity activity, Callback<HwUserData> callback) {
        client.login(activity, callback);
    }

    // Proxy api.
    public void onOtherEvent2(Context ctx, String event) {
        LogUtils.logInfo(TAG, "onOtherEvent() called with: ctx = [" + ctx + "], event = [" + event + "]");
        client.onOtherEvent(ctx, event);
    }

    public void onLogin2(Context ctx) {
        LogUtils.logInfo(TAG, "onLogin() called with: ctx = [" + ctx + "]");
        client.onLogin(ctx);
    }


    // Proxy api.
    public void onTutorialComplete2(Context ctx, String step) {
        LogUtils.logInfo(TAG, "onTutorialComplete() called with: ctx = [" + ctx + "]");
        client.onTutorialComplete(ctx, step);
    }

    /**
     * Passes the Application to client.init, while init(Activity) below passes an Activity to
     * client.onCreate.
     */
    public void onAppOpen(Application app) {
        LogUtils.logInfo(TAG, "onAppOpen");
        client.init(app);
    }

    public void init(Activity activity) {
        LogUtils.logInfo(TAG, "init");
        client.onCreate(activity);
    }

    public String getOAID(Context context) {
        return client.getOAID(context);
    }

    public void checkUpdate(Activity activity, boolean debug) {
        client.checkUpdate(activity, debug);
    }

    /**
     * Returns the client's answer unchanged, telling the caller whether the client handled this
     * activity result.
     */
    public boolean onActivityResult3(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtils.logInfo(TAG, "onActivityResult() called with: activity = [" + activity + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], intent = [" + data + "]");
        return client.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void queryHwProductList(final Activity activity, List<String> productIdList, final SimpleCallback<List<EwSkuDetails>> callback) {
        LogUtils.logInfo(TAG, "queryHwProductList: ");
        // Wraps the caller's callback in a new SimpleCallback that forwards the list exactly as
        // the client delivers it.
        client.queryHwProductList(activity, productIdList, new SimpleCallback<List<EwSkuDetails>>() {
            @Override
            public void callback(List<EwSkuDetails> skuDetailsList) {
                callback.callback(skuDetailsList);
            }
        });
    }

    public void checkConsumeRecord(IHwCheckConsumeCallback callback) {
        LogUtils.logInfo(TAG, "checkConsumeRecord: ");
        client.checkConsumeRecord(callback);
    }

    public void checkZfEnv(Activity activity, final Callback<Void> callback) {
        LogUtils.logInfo(TAG, "checkZfEnv: ");
        client.checkZfEnv(activity, callback);
    }

    public void getSdkOrder(Activity activity, String cpOrder, final Callback<HwZfInfo> callback) {
        LogUtils.logInfo(TAG, "getSdkOrder: ");
        client.getSdkOrder(activity, cpOrder, callback);
    }

    public void doPreP(Activity activity, final IHwPrePCallback callback) {
        LogUtils.logInfo(TAG, "doPreP: ");
        client.doPreP(activity, callback);
    }

    public void doZF(Activity activity, String json, HwpLoad load, final Callback<Void> callback) {
        LogUtils.logInfo(TAG, "doZF: ");
        client.doZF(activity, json, load, callback);
    }

    /**
     * Builds the HwZfInfo from an hwp string; the overload below builds it from an Activity and
     * Intent instead.
     */
    public HwZfInfo getHwZfInfo(String hwp) {
        LogUtils.logInfo(TAG, "getHwZfInfo: ");
        return client.getHwZfInfo(hwp);
    }

    public HwZfInfo getHwZfInfo(Activity activity, Intent intent) {
        LogUtils.logInfo(TAG, "getHwZfInfo: ");
        return client.getHwZfInfo(activity, intent);
    }

    public void onLevelUp(Context ctx, String level) {
        LogUtils.logInfo(TAG, "onTutorialComplete() called with: ctx = [" + ctx + "]");
        client.onLevelUp(ctx, level);
    }

    /**
     * Same as onOtherEvent2, but it also forwards a Bundle of event parameters to the
     * three-argument client.onOtherEvent.
     */
    public void onOtherEvent3(Context ctx, String event, Bundle params) {
        LogUtils.logInfo(TAG, "onOtherEvent() called with: ctx = [" + ctx + "], event = [" + event + "], bundle = [" + params + "]");
        client.onOtherEvent(ctx, event, params);
    }

    // Proxy api.
    public void onPurchaseStart2(Context ctx, String rev, String currency, String productId, String productName, String cpOrder) {
        LogUtils.logInfo(TAG, "onPurchaseStart() called with: ctx = [" + ctx + "], price = [" + rev + "], currency = [" + currency + "], productId = [" + productId + "], productName = [" + productName + "], cpOrder = [" + cpOrder + "]");
        client.onPurchaseStart(ctx, rev, currency, productId, productName, cpOrder);
    }

    // Proxy api.
    public void onPurchaseSuccess2(Context ctx, String rev, String currency, String productId, String productName, String cpOrder, String transactionId, String receipt) {
        // In the log, rev is labelled price, transactionId hwOrder and receipt time; the client
        // gets the arguments in the order they arrive.
        LogUtils.logInfo(TAG, "onPurchaseSuccess() called with: ctx = [" + ctx + "], price = [" + rev + "], currency = [" + currency + "], productId = [" + productId + "], productName = [" + productName + "], cpOrder = [" + cpOrder + "], hwOrder = [" + transactionId + "], time = [" + receipt + "]");
        client.onPurchaseSuccess(ctx, rev, currency, productId, productName, cpOrder, transactionId, receipt);
    }
}
