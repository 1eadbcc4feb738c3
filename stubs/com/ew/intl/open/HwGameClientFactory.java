package com.ew.intl.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Huawei game module (an outside module, not in this build), loaded by this name.
 * It answers unpaid: it sells nothing, holds no unconsumed purchase, and a payment is reported to
 * the platform as cancelled, or as paid when a test allowed it through
 * {@link StandInStores#payNextPurchase}; Huawei sign-in is not rebuilt and refuses; events are
 * dropped.
 */
public class HwGameClientFactory implements IHwGameClientFactory {

    @Override
    public IHwGameClient createClient() {
        return new IHwGameClient() {
            @Override
            public void init(Application application) {
            }

            @Override
            public void onCreate(Activity activity) {
            }

            @Override
            public void login(Activity activity, Callback<HwUserData> callback) {
                callback.onError(StandInStores.unavailable("Huawei"));
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }

            @Override
            public void checkConsumeRecord(Context context, SimpleCallback<Void> callback) {
                callback.callback(null);
            }

            @Override
            public String getOAID(Context context) {
                return "";
            }

            @Override
            public boolean isLimitAdTrackingEnabled(Context context) {
                return true;
            }

            @Override
            public void queryProductList(Activity activity, List<String> productIdList, SimpleCallback<List<EwSkuDetails>> callback) {
                callback.callback(new ArrayList<EwSkuDetails>());
            }

            @Override
            public void doZF(Activity activity, ZFConfig zfConfig) {
                StandInStores.reportPayment(activity, zfConfig, "Huawei");
            }

            @Override
            public void onLoginEvent(Context context) {
            }

            @Override
            public void onSignUpEvent(Context context, String method) {
            }

            @Override
            public void onPurchaseStartEvent(Context context, String revenue, String currency, String payType, String orderNum, String productId) {
            }

            @Override
            public void onPurchaseSuccessEvent(Context context, String revenue, String currency, String orderNum, String paymentAmount, String paymentTime, String payType, String productId) {
            }

            @Override
            public void onTutorialCompleteEvent(Context context, String status) {
            }

            @Override
            public void onLevelUpEvent(Context context, String level) {
            }

            @Override
            public void onRoleCreate(Context context) {
            }

            @Override
            public void onOtherEvent(Context context, String eventName) {
            }

            @Override
            public void onOtherEvent(Context context, String eventName, Bundle params) {
            }

            @Override
            public void checkUpdate(Activity activity, boolean isForce) {
            }
        };
    }
}
