/*
 * Client contract that gathers login, purchase flow, product queries, advertising id lookups,
 * update checks and analytics events behind one interface. Purchase methods pass HwpLoad payloads
 * and HwZfInfo results. Outcomes come back through Callback, SimpleCallback or IHwPrePCallback,
 * and onActivityResult lets the host activity forward its results.
 */
package com.ew.intl.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public interface IHwClient {
    void init(Application application);

    void onCreate(Activity activity);

    void login(Activity activity, Callback<HwUserData> callback);

    boolean onActivityResult(Activity activity,int requestCode, int resultCode, Intent data);

    /**
     * There are two ways to get an HwZfInfo: from a result Intent together with its activity, or
     * from a purchase token alone.
     */
    HwZfInfo getHwZfInfo(Activity activity, Intent data);

    HwZfInfo getHwZfInfo(String purchaseToken);

    void checkConsumeRecord(IHwCheckConsumeCallback hwCheckConsumeCallback);

    String getOAID(Context context);

    boolean isLimitAdTrackingEnabled(Context context);

    void doPreP(Activity activity, IHwPrePCallback callback);

    void queryHwProductList(Activity activity, List<String> productIdList, SimpleCallback<List<EwSkuDetails>> callback);

    void checkZfEnv(Activity activity, Callback<Void> callback);

    void getSdkOrder(Activity activity, String hwOrder, Callback<HwZfInfo> callback);

    /**
     * Takes a productId alongside the HwpLoad payload, which has its own product id fields.
     */
    void doZF(Activity activity, String productId, HwpLoad hwpLoad, Callback<Void> callback);

    void onLogin(Context context);

    void onSignUp(Context context, String method);

    void onPurchaseStart(Context context, String revenue, String currency, String payType, String orderNum, String productId);

    void onPurchaseSuccess(Context context, String revenue, String currency, String orderNum, String paymentAmount, String paymentTime, String payType, String productId);

    void onTutorialComplete(Context context, String status);

    void onLevelUp(Context context, String level);

    void onRoleCreate(Context context);

    void onOtherEvent(Context context, String eventName);

    /**
     * This overload of onOtherEvent adds a Bundle of parameters to the bare event name.
     */
    void onOtherEvent(Context context, String eventName, Bundle params);

    void checkUpdate(Activity activity, boolean isForce);


}
