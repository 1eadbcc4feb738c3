/*
 * Lazily created singleton that enables the plugin features only when a factory class can be
 * created by reflection. The constructor tries once to build com.ew.intl.open.OSTFactory as an
 * IOSTFactory and records the outcome in available. startZf, startRecordValidate and
 * querySkuDetails check that flag first, then launch OstActivity, launch OstRecordValidateActivity
 * or delegate to OstQueryHelper. validateOrder does not check the flag: it reports the receipt
 * start, asks ApiRequests to validate the order and forwards the outcome to an optional callback.
 */
package com.ew.intl.ost;

import android.app.Activity;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.bean.UserData;
import com.ew.intl.logic.PaymentManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.ExError;
import com.ew.intl.open.IOSTFactory;
import com.ew.intl.open.IOstZFClient;
import com.ew.intl.open.OstValidateData;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.util.AppUtils;
import com.ew.intl.util.reflect.ReflectUtil;
import com.ew.intl.util.LogUtils;

import java.util.List;

public class OstPluginManager {

    private static final String TAG = LogUtils.buildTag(OstPluginManager.class.getName());

    private static final String FACTORY_CLASS_NAME = "com.ew.intl.open.OSTFactory";

    /**
     * volatile together with the double check in getInstance, so only one instance is built and
     * other threads see it fully constructed.
     */
    private static volatile OstPluginManager instance;

    public static OstPluginManager getInstance() {
        if (instance == null) {
            synchronized (OstPluginManager.class) {
                if (instance == null) {
                    instance = new OstPluginManager();
                }
            }
        }
        return instance;
    }

    private IOSTFactory factory;
    private boolean available;

    /**
     * Either a null factory or any Throwable from the reflective creation leaves available false,
     * so a missing plugin shows up through isAvailable instead of an exception here.
     */
    private OstPluginManager() {
        try {
            factory = ReflectUtil.createInstance(FACTORY_CLASS_NAME, IOSTFactory.class);
            available = factory != null;
        } catch (Throwable throwable) {
            available = false;
        }
    }

    /**
     * 创建一个客户端.
     *
     * @return 客户端
     */
    public IOstZFClient createClient() {
        // Does not consult available and calls the factory directly; the activities here call it
        // after being launched through startZf or startRecordValidate, which check isAvailable
        // first.
        return factory.createClient();
    }

    public boolean isAvailable() {
        return available;
    }

    public void startRecordValidate(UserData loginData) {
        if (!isAvailable()) {
            return;
        }
        OstRecordValidateActivity.launch(SdkHelper.getCurrentContext(), loginData);
    }

    public void startZf(Activity act, ZFConfig config) {
        if (!isAvailable()) {
            // An unavailable plugin is reported as a failure with a fixed message, and no activity
            // is started.
            PaymentManager.notifyPayFailed(SdkHelper.getCurrentContext(), "PLUGIN UNAVAILABLE");
            return;
        }

        OstActivity.launch(act, config);
    }

    public void validateOrder(String orderNo, String orderId, String signature, boolean isSandbox,
                              final Callback<OstValidateData> callback) {
        BigDataBehaviourManager.getInstance().reportReceiptStart(orderNo, "", orderId, signature);
        ApiRequests.validateOstOrder(SdkHelper.getCurrentContext(), orderId, signature, orderNo, isSandbox,
                new Callback<OstValidateData>() {
                    @Override
                    public void onSuccess(final OstValidateData data) {
                        if (null != callback) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(final ExError error) {
                        // Errors are recorded through reportPayFailed before the caller sees them,
                        // so the report happens even when the callback is null.
                        BigDataBehaviourManager.getInstance().reportPayFailed(error.getCode(), error.getMsg());
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    public void querySkuDetails(final Activity activity, final List<String> skuList,
                                final SimpleCallback<List<EwSkuDetails>> callback) {
        if (!isAvailable()) {
            // The callback receives null rather than an empty list when the plugin is unavailable,
            // so callers must handle null.
            if (null != callback) {
                callback.callback(null);
            }
            return;
        }

        // The query runs on the main thread in both branches: directly when already there,
        // otherwise posted through SdkHelper.runOnMainThread.
        if (AppUtils.isMainThread()) {
            OstQueryHelper.getInstance().querySkuDetails(activity, skuList, callback);
        } else {
            SdkHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    OstQueryHelper.getInstance().querySkuDetails(activity, skuList, callback);
                }
            });
        }
    }
}
