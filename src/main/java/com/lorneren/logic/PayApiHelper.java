/*
 * Forwards product queries and order creation to SdkApi and relays each outcome to the caller's
 * ApiCallback on the main thread. queryPlatforms flattens the product id list into one
 * comma-separated string before the request. createPayOrder passes the PayConfig through
 * unchanged. A null callback makes the helpers discard the result.
 */
package com.lorneren.logic;

import android.content.Context;

import com.lorneren.api.ApiCallback;
import com.lorneren.api.SdkApi;
import com.lorneren.bean.AccountInfo2;
import com.lorneren.bean.SkuDetail;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.PayConfig;
import com.lorneren.util.StringUtils;

import java.util.List;
import java.util.Map;

public class PayApiHelper {

    public static void queryPlatforms(final Context context, List<String> goodsIdList, final ApiCallback<Map<String, SkuDetail>> callback) {
        // StringUtils.join puts commas between the ids, so ["a", "b"] is sent as "a,b".
        SdkApi.queryProducts(context, StringUtils.join(",", goodsIdList), new ApiCallback<Map<String, SkuDetail>>() {
            @Override
            public void onSuccess(final Map<String, SkuDetail> data) {
                dispatchSuccess(data, callback);
            }

            @Override
            public void onError(final ErrorInfo errorInfo) {
                dispatchError(context, errorInfo, callback);
            }
        });
    }

    public static void createPayOrder(final Context context, PayConfig easyWebPayConfig, final ApiCallback<AccountInfo2> callback) {
        SdkApi.pay(context, easyWebPayConfig, new ApiCallback<AccountInfo2>() {
            @Override
            public void onSuccess(final AccountInfo2 data) {
                dispatchSuccess(data, callback);
            }

            @Override
            public void onError(final ErrorInfo errorInfo) {
                dispatchError(context, errorInfo, callback);
            }
        });
    }

    /**
     * Delivers onSuccess through SdkUtils.runOnMain, so it runs synchronously when the SDK reply
     * already arrives on the main thread.
     */
    private static <T> void dispatchSuccess(final T t, final ApiCallback<T> callback) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(t);
            }
        });
    }

    /**
     * Mirrors dispatchSuccess for onError: it is called inline when already on the main thread and
     * is otherwise posted to the main Handler.
     */
    private static <T> void dispatchError(Context context, final ErrorInfo errorInfo, final ApiCallback<T> callback) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorInfo);
            }
        });
    }

}
