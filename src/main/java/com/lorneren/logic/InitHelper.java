/*
 * Runs two init-time server calls, SdkApi.initialize for init data and SdkApi.activate for app
 * config, logging each outcome with BehaviourManager before forwarding it. Results reach the
 * caller's ApiCallback through SdkUtils.runOnMain; a null callback only skips the forwarding, and
 * the behaviour events are still logged.
 */
package com.lorneren.logic;

import android.content.Context;

import com.lorneren.api.ApiCallback;
import com.lorneren.api.SdkApi;
import com.lorneren.bean.InnerInitData;
import com.lorneren.bean.ValueHolder;
import com.lorneren.bigdata.behaviour.BehaviourManager;
import com.lorneren.open.ErrorInfo;

public class InitHelper {

    static void loadInitData(final Context context, final ApiCallback<InnerInitData> apiCallback) {
        // Recorded before the request starts; the response then records either onInitEnd or
        // onInitFailed.
        BehaviourManager.getInstance().onInitStart();

        SdkApi.initialize(context, new ApiCallback<InnerInitData>() {
            @Override
            public void onSuccess(InnerInitData data) {
                BehaviourManager.getInstance().onInitEnd();
                InitHelper.notifySuccess(data, apiCallback);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                BehaviourManager.getInstance().onInitFailed(errorInfo);
                InitHelper.notifyFailure(context, errorInfo, apiCallback);
            }
        });
    }

    static void loadAppConfig(final Context context, final ApiCallback<ValueHolder> apiCallback) {
        SdkApi.activate(context, new ApiCallback<ValueHolder>() {
            @Override
            public void onSuccess(ValueHolder holder) {
                BehaviourManager.getInstance().onActiveSuccess();
                InitHelper.notifySuccess(holder, apiCallback);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Failure is logged as the activation end with the error's code and message, while
                // success has its own event.
                BehaviourManager.getInstance().onActiveEnd(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                InitHelper.notifyFailure(context, errorInfo, apiCallback);
            }
        });
    }

    /**
     * Shared by both calls: wraps the hand-off in a Runnable given to SdkUtils.runOnMain, and does
     * nothing when callback is null.
     */
    private static <T> void notifySuccess(final T data, final ApiCallback<T> callback) {
        if (callback != null) {
            SdkUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(data);
                }
            });
        }
    }

    /**
     * Mirror of notifySuccess that delivers onError the same way.
     */
    private static <T> void notifyFailure(Context context, final ErrorInfo error, final ApiCallback<T> callback) {
        if (callback != null) {
            SdkUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
