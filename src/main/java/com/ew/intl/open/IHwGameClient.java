/*
 * Client contract for login, product queries, purchases, advertising id lookups, update checks and
 * analytics events. Purchases take a single ZFConfig instead of an HwpLoad with a separate
 * callback, and the event methods carry an Event suffix.
 */
package com.ew.intl.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public interface IHwGameClient {
    void init(Application application);

    void onCreate(Activity activity);

    void login(Activity activity, Callback<HwUserData> callback);

    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Unlike the IHwClient version, this takes a Context and a SimpleCallback<Void> rather than an
     * IHwCheckConsumeCallback.
     */
    void checkConsumeRecord(Context context, SimpleCallback<Void> callback);

    String getOAID(Context context);

    boolean isLimitAdTrackingEnabled(Context context);

    void queryProductList(Activity activity, List<String> productIdList, SimpleCallback<List<EwSkuDetails>> callback);

    void doZF(Activity activity, ZFConfig zfConfig);

    void onLoginEvent(Context context);

    void onSignUpEvent(Context context, String method);

    void onPurchaseStartEvent(Context context, String revenue, String currency, String payType, String orderNum, String productId);

    void onPurchaseSuccessEvent(Context context, String revenue, String currency, String orderNum, String paymentAmount, String paymentTime, String payType, String productId);

    void onTutorialCompleteEvent(Context context, String status);

    void onLevelUpEvent(Context context, String level);

    void onRoleCreate(Context context);

    void onOtherEvent(Context context, String eventName);

    /**
     * This overload adds a Bundle of parameters to the event name.
     */
    void onOtherEvent(Context context, String eventName, Bundle params);

    void checkUpdate(Activity activity, boolean isForce);


}
