/*
 * Wraps SdkApi.login and SdkApi.collectData so that each result reaches the caller's ApiCallback
 * on the main thread. Login is bracketed by BehaviourManager events. A start event is sent before
 * the request. Then comes either an end event carrying the open id or a failure event carrying the
 * error. A success without an open id becomes error 10002 instead of reaching onSuccess. The
 * dispatch helpers drop the result when the caller passed a null callback.
 */
package com.lorneren.logic;

import android.content.Context;
import android.text.TextUtils;

import com.lorneren.api.ApiCallback;
import com.lorneren.api.SdkApi;
import com.lorneren.bean.InnerUserData;
import com.lorneren.bigdata.behaviour.BehaviourManager;
import com.lorneren.channel.open.ChannelUserInfo;
import com.lorneren.open.CollectInfo;
import com.lorneren.open.ErrorInfo;
import com.lorneren.util.ResourceUtils;

public class LoginApiHelper {

    public static void login(final Context context, ChannelUserInfo channelUserInfo, final ApiCallback<InnerUserData> callback) {
        // 登录开始
        BehaviourManager.getInstance().onLoginStart();
        SdkApi.login(context, channelUserInfo, new ApiCallback<InnerUserData>() {
            @Override
            public void onError(final ErrorInfo errorInfo) {
                // 登录失败
                BehaviourManager.getInstance().onLoginFailed(errorInfo);
                dispatchError(context, errorInfo, callback);
            }

            @Override
            public void onSuccess(final InnerUserData data) {
                // Only a non-null result with a non-empty open id counts as a login; a null body
                // or an empty id goes to the else branch.
                if (data != null && !TextUtils.isEmpty(data.getOpenId())) {
                    // 登录结束
                    BehaviourManager.getInstance().onLoginEnd(data.getOpenId());
                    dispatchSuccess(data, callback);
                } else {
                    // The failure event and the caller each get their own ErrorInfo, both built
                    // from code 10002 and the same localized resource string.
                    BehaviourManager.getInstance().onLoginFailed(new ErrorInfo(10002, ResourceUtils.getString2(context, "super_error_param_wrong")));
                    dispatchError(context, new ErrorInfo(10002, ResourceUtils.getString2(context, "super_error_param_wrong")), callback);
                }
            }
        });
    }

    public static void submitCollectInfo(final Context context, CollectInfo collectInfo, final ApiCallback<Void> callback) {
        SdkApi.collectData(context, collectInfo, new ApiCallback<Void>() {
            @Override
            public void onSuccess(final Void data) {
                dispatchSuccess(data, callback);
            }

            @Override
            public void onError(final ErrorInfo errorInfo) {
                dispatchError(context, errorInfo, callback);
            }
        });
    }

    /**
     * Runs callback.onSuccess inline when already on the main thread and otherwise posts it
     * through SdkUtils.runOnMain; with a null callback the result goes nowhere.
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
