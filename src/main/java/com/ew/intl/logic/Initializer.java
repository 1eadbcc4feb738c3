/*
 * Wraps the two startup requests, SDK initialisation and activation, and passes their results to
 * the caller's callback on the main thread. On success or failure, initAndTrack first reports the
 * activation outcome to the big-data behaviour manager. On success it also sets the AppsFlyer
 * customer user id to that manager's device id before the callback runs.
 */
package com.ew.intl.logic;

import android.content.Context;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.appsflyer.AppsFlyerManager;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.bean.InitData;
import com.ew.intl.bean.ValueHolder;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;

public class Initializer {

    public static void init(final Context context, final Callback<InitData> callback) {

        ApiRequests.initSdk(context, new Callback<InitData>() {
            @Override
            public void onSuccess(InitData o) {
                notifySuccess(o, callback);
            }

            @Override
            public void onError(final ExError error) {
                notifyError(context, error, callback);
            }
        });
    }

    public static void initAndTrack(final Context context, final Callback<ValueHolder> callback) {
        ApiRequests.activate(context, new Callback<ValueHolder>() {
            @Override
            public void onSuccess(ValueHolder valueHolder) {

                BigDataBehaviourManager.getInstance().reportActiveEnd();

                AppsFlyerManager.getInstance().setCustomerUserId2(BigDataBehaviourManager.getInstance().getDeviceId());
                notifySuccess(valueHolder, callback);
            }

            @Override
            public void onError(final ExError error) {

                // The error's code and message go to the behaviour manager before the caller is
                // notified.
                BigDataBehaviourManager.getInstance().reportActiveEndError(error.getCode(), error.getMsg());

                notifyError(context, error, callback);
            }
        });
    }

    /**
     * A null callback is ignored. Otherwise the result is posted to the main thread, whichever
     * thread the request finished on.
     */
    private static <T> void notifySuccess(final T t, final Callback<T> callback) {
        if (callback == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(t);
            }
        });
    }

    /**
     * The context parameter is not used; delivery follows the same null check and main-thread hop
     * as notifySuccess.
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
}
