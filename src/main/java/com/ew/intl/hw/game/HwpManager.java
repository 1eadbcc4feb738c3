/*
 * Handles product queries and payment validation for the hwp flow. queryHwProductList is an
 * instance method reached through a lazily created singleton; it rejects an empty id list and
 * otherwise delegates to HwManager. queryProducts and pay are static and go through ApiRequests
 * instead. pay turns the hwp JSON into an HwpLoad and reports the start of receipt handling. It
 * then asks the server to validate the order and records either an analytics event or a failure
 * report before returning the result to the caller.
 */
package com.ew.intl.hw.game;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.bean.PaymentResult;
import com.ew.intl.bean.SdkProductInfo;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.logic.AnalyticsManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.ExError;
import com.ew.intl.open.HwpLoad;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.util.CollectionUtil;
import com.ew.intl.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HwpManager {

    private static final String TAG = LogUtils.buildTag("HwpManager");

    private static volatile HwpManager instance;

    private HwpManager() {
    }

    /**
     * Same double-checked lazy singleton as HwManager; the instance carries no fields of its own.
     */
    public static HwpManager getInstance() {
        if (instance == null) {
            synchronized (HwpManager.class) {
                if (instance == null) {
                    instance = new HwpManager();
                }
            }
        }
        return instance;
    }

    /*
     * 查询商品列表
     * */
    public void queryHwProductList(Activity activity, List<String> productIdList, final SimpleCallback<List<EwSkuDetails>> callback) {
        Log.d(TAG, "queryHwProductList: ");
        final List<EwSkuDetails> data = new ArrayList<>();
        // An empty id list never reaches HwManager: a non-null callback gets an empty list at
        // once, so the caller still receives one answer.
        if (CollectionUtil.isEmpty(productIdList)) {
            LogUtils.logFatal(TAG, "productIdList is empty");
            if (callback != null)
                callback.callback(data);
            return;
        }
        HwManager.getInstance().queryHwProductList(activity, productIdList, new SimpleCallback<List<EwSkuDetails>>() {
            @Override
            public void callback(List<EwSkuDetails> skuDetailsList) {
                callback.callback(skuDetailsList);
            }
        });
    }

    //------------------------------- 获取商品 ---------------------------

    public static void queryProducts(Context ctx, final Callback<List<SdkProductInfo>> callback) {
        // Both outcomes pass straight through to the caller's callback with the same data or error
        // object.
        ApiRequests.queryProducts(ctx, new Callback<List<SdkProductInfo>>() {
            @Override
            public void onSuccess(final List<SdkProductInfo> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ExError exError) {
                callback.onError(exError);
            }
        });
    }

    //---------------------------- 支付 ----------------------------

    public static void pay(Context ctx, final String currentTimeMillis, final String orderNo, String hwp, String productId, final Callback<PaymentResult> payCallback) {
        // The hwp JSON is parsed once; its price, cp product id and sdk order feed the start
        // report, and the whole load is sent for validation.
        HwpLoad load = HwpLoad.fromJson(hwp);
        // The caller-supplied currentTimeMillis string is reused for the analytics event, so the
        // start report and the success event carry the same time value.
        BigDataBehaviourManager.getInstance().reportReceiptStart(currentTimeMillis, load.getPrice(), load.getCpProductId(), load.getSdkOrder());
        ApiRequests.validateHwpOrder(ctx, orderNo, load, productId, new Callback<PaymentResult>() {
            @Override
            public void onSuccess(PaymentResult data) {
                boolean success = data.isSuccess();
                // Only a result whose isSuccess is true is logged to analytics. An unsuccessful
                // result still reaches payCallback.onSuccess, so callers must check isSuccess
                // themselves.
                if (success) {
                    AnalyticsManager.logEventWithTime(SdkHelper.getCurrentContext(), data.getTransactionId(), data.getOrderNo(), data.getReceipt(), data.getSignature(), data.getMessage(), currentTimeMillis);
                }
                if (payCallback != null) {
                    payCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(ExError exError) {
                // Errors are reported with their code and message before the callback sees them.
                BigDataBehaviourManager.getInstance().reportPayFailed(exError.getCode(), exError.getMsg());
                if (payCallback != null) {
                    payCallback.onError(exError);
                }
            }
        });
    }

}
