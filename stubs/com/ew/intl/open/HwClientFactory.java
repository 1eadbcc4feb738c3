package com.ew.intl.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Huawei payment module (an outside module, not in this build), loaded by this
 * name. It answers unpaid: the store environment is there but sells nothing, a payment ends
 * cancelled, there are no purchases; Huawei sign-in is not rebuilt and refuses; events are dropped.
 * It does not take the paid answer of {@link StandInStores#payNextPurchase}: a paid Huawei payment
 * comes back as the store screen's own activity result, and that screen is not rebuilt.
 */
public class HwClientFactory implements IHwClientFactory {

    private static final String STORE = "Huawei";

    @Override
    public IHwClient createClient() {
        return new IHwClient() {
            @Override
            public void init(Application application) {
            }

            @Override
            public void onCreate(Activity activity) {
            }

            @Override
            public void login(Activity activity, Callback<HwUserData> callback) {
                callback.onError(StandInStores.unavailable(STORE));
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }

            @Override
            public HwZfInfo getHwZfInfo(Activity activity, Intent data) {
                return null;
            }

            @Override
            public HwZfInfo getHwZfInfo(String purchaseToken) {
                return null;
            }

            @Override
            public void checkConsumeRecord(IHwCheckConsumeCallback hwCheckConsumeCallback) {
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
            public void doPreP(Activity activity, IHwPrePCallback callback) {
                callback.onSuccess(new ArrayList<String>(), new ArrayList<String>());
            }

            @Override
            public void queryHwProductList(Activity activity, List<String> productIdList, SimpleCallback<List<EwSkuDetails>> callback) {
                callback.callback(new ArrayList<EwSkuDetails>());
            }

            @Override
            public void checkZfEnv(Activity activity, Callback<Void> callback) {
                callback.onSuccess(null);
            }

            @Override
            public void getSdkOrder(Activity activity, String hwOrder, Callback<HwZfInfo> callback) {
                callback.onError(StandInStores.cancelled(STORE));
            }

            @Override
            public void doZF(Activity activity, String productId, HwpLoad hwpLoad, Callback<Void> callback) {
                callback.onError(StandInStores.cancelled(STORE));
            }

            @Override
            public void onLogin(Context context) {
            }

            @Override
            public void onSignUp(Context context, String method) {
            }

            @Override
            public void onPurchaseStart(Context context, String revenue, String currency, String payType, String orderNum, String productId) {
            }

            @Override
            public void onPurchaseSuccess(Context context, String revenue, String currency, String orderNum, String paymentAmount, String paymentTime, String payType, String productId) {
            }

            @Override
            public void onTutorialComplete(Context context, String status) {
            }

            @Override
            public void onLevelUp(Context context, String level) {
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
