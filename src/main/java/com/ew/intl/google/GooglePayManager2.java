/*
 * Keeps a lazily created static product cache keyed by SKU and passes the public payment entry
 * points on to GooglePayManager and GooglePayRecordValidateActivity with their arguments
 * unchanged. Private helpers filter product lists, look up cached products and post callback
 * results to the main thread. The code here only creates the cache map and reads from it, so
 * entries must be added through getProductCache.
 */
package com.ew.intl.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ew.intl.bean.SdkProductInfo;
import com.ew.intl.bean.UserData;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.ExError;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理google支付的商品信息
 */
public class GooglePayManager2 {

    private static final String logTag = LogUtils.buildTag("GooglePayManager");

    private static Map<String, SdkProductInfo> productCache;

    /**
     * Creates the map on the first call and returns that same instance afterwards, so entries any
     * caller adds are visible to getCachedProduct.
     */
    public static Map<String, SdkProductInfo> getProductCache(){
        if(productCache==null){
            productCache = new HashMap<>();
        }
        return productCache;
    }

    /**
     * Returns null for an empty SKU or a null or empty list. Otherwise it returns a new list,
     * possibly empty, holding every product whose product id equals the SKU, in list order.
     */
    private static List<SdkProductInfo> filterBySku(String productSku,
                                                    List<SdkProductInfo> products){
        if(TextUtils.isEmpty(productSku)||products==null||products.isEmpty()){
            return null;
        }
        List<SdkProductInfo> result = new ArrayList<>();
        for(SdkProductInfo product : products){
            if(product.getProductId().equals(productSku)){
                result.add(product);
            }
        }
        return result;
    }

    /**
     * A null or empty SKU returns null without touching the cache, and a missing key also gives
     * null.
     */
    private static SdkProductInfo getCachedProduct(String productSku){
        if(TextUtils.isEmpty(productSku)){
            return null;
        }
        return getProductCache().get(productSku);
    }

    /**
     * 从google中获取商品列表。
     */
    public static void querySkuDetails(Activity activity, List<String> productSkuList,
                                       SimpleCallback<List<EwSkuDetails>> callback){
        GooglePayManager.querySkuDetails(activity, productSkuList, callback);
    }

    public static void startGooglePay(Activity activity, ZFConfig config,
                                      Callback<Void> callback){
        // Passes the same activity, config and callback straight to
        // GooglePayManager.recoverPendingPurchase, and no payment logic runs here.
        GooglePayManager.recoverPendingPurchase(activity, config, callback);
    }

    public static void startRecordValidation(Context context, UserData userData){
        GooglePayRecordValidateActivity.start(context, userData);
    }

    /**
     * Returns the first product that filterByProductId keeps for config.getProductId(). It returns
     * null when the config is null, the list is null or empty, or nothing matches.
     */
    private static SdkProductInfo findProductForConfig(Context context, ZFConfig config,
                                                       List<SdkProductInfo> products){
        if(config==null){
            return null;
        }
        if(products==null || products.isEmpty()){
            return null;
        }
        List<SdkProductInfo> filteredProducts = filterByProductId(config.getProductId(), products);
        if(filteredProducts==null || filteredProducts.isEmpty()){
            return null;
        }
        return filteredProducts.get(0);
    }

    /**
     * Unlike filterBySku, this does not reject an empty id early. A null or empty list gives null,
     * and otherwise a new, possibly empty, list comes back.
     */
    private static List<SdkProductInfo> filterByProductId(String productId,
                                                          List<SdkProductInfo> products){
        if(products==null || products.isEmpty()){
            return null;
        }
        List<SdkProductInfo> result = new ArrayList<>();
        for(SdkProductInfo product : products){
            if(product.getPrice().equals(productId)){
                result.add(product);
            }
        }
        return result;
    }

    /**
     * A null callback is ignored; otherwise onSuccess is posted through SdkHelper.runOnMainThread,
     * so callers may use this from any thread.
     */
    private static <T> void notifySuccess(final T t, final Callback<T> callback){
        if(callback==null){
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(t);
            }
        });
    }

    private static <T> void notifyError(final Context context, final ExError error,
                                        final Callback<T> callback){
        if(callback==null){
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The message is resolved on the main thread at delivery. An error with an empty
                // message gets the text ErrorCode maps for its code, and the same ExError object
                // is changed before onError sees it.
                error.setMsg(StringUtils.isEmpty(error.getMsg())
                        ? ErrorCode.getErrorMsg(context, error.getCode())
                        : error.getMsg());
                callback.onError(error);
            }
        });
    }

}
