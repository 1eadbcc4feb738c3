/*
 * Bridges payment requests to the API layer and hands their results back to a caller's Callback on
 * the main thread. queryProducts and createOrder each give ApiRequests an inner Callback, which
 * sends success or failure through notifySuccess or notifyError. createOrder also wraps the
 * request with order start, end or error reports to BigDataBehaviourManager. The remaining methods
 * forward payment outcomes to the ChannelHelper singleton without calling the API.
 */
package com.ew.intl.logic;

import android.content.Context;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.bean.SdkProductInfo;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.OrderData;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.open.ZFResult;
import com.ew.intl.util.LogUtils;

import java.util.List;

public class PaymentManager {

    private static final String TAG = LogUtils.buildTag("ZFManager");

    /**
     * Posts delivery to the main thread, so a caller may touch UI inside onSuccess. A null
     * callback makes this a no-op.
     */
    private static <T> void notifySuccess(final T data, final Callback<T> callback) {
        if (callback == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Failure counterpart of notifySuccess, with the same main-thread posting and the same
     * null-callback rule.
     */
    private static <T> void notifyError(final Context context, final ExError error, final Callback<T> callback) {
        if (callback == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    public static void queryProducts(final Context context, final Callback<List<SdkProductInfo>> callback) {
        ApiRequests.getProductList(context, new Callback<List<SdkProductInfo>>() {
            @Override
            public void onSuccess(List<SdkProductInfo> data) {
                notifySuccess(data, callback);
            }

            @Override
            public void onError(ExError error) {
                notifyError(context, error, callback);
            }
        });
    }

    /**
     * config must be non-null, because its product id is read for the start report before the
     * request is sent. It is read again in whichever of the end or error reports runs. outTradeNo
     * and ex go unchanged to both the analytics reports and the API call.
     */
    public static void createOrder(final Context context,
                                   final ZFConfig config,
                                   final String outTradeNo,
                                   final String ex,
                                   final int apiId,
                                   final Callback<OrderData> callback) {
        BigDataBehaviourManager.getInstance().reportOrderStart(outTradeNo, config.getProductId(), ex);

        ApiRequests.createOrder(context, config, outTradeNo, ex, apiId, new Callback<OrderData>() {
            @Override
            public void onSuccess(OrderData data) {
                // The end report is made before the caller is notified, so it still happens when
                // callback is null.
                BigDataBehaviourManager.getInstance().reportOrderEnd(outTradeNo, config.getProductId(), ex);
                notifySuccess(data, callback);
            }

            @Override
            public void onError(ExError error) {
                BigDataBehaviourManager.getInstance().reportOrderError(outTradeNo, config.getProductId(), error);
                notifyError(context, error, callback);
            }
        });
    }

    /**
     * Ends a payment flow by telling the channel helper that the payment was cancelled.
     */
    public static void endPayment(final Context context) {
        ChannelHelper.getInstance().notifyPayCancel();
    }

    /**
     * Forwards the message as a pay-failed notification to the channel helper.
     */
    public static void notifyPayFailed(final Context context, String message) {
        ChannelHelper.getInstance().notifyPayFailed(message);
    }

    /**
     * Treats the given result as a successful payment and hands it to the channel helper.
     */
    public static void handleResult(final Context context, final ZFResult result) {
        ChannelHelper.getInstance().callbackPaySuccess(result);
    }

}
