/*
 * Forwards a share request to SdkApi.share and hands the ExtraInfo result or the error to the
 * caller's callback on the main thread, doing nothing when the callback is null.
 */
package com.lorneren.logic;

import android.app.Activity;
import android.content.Context;

import com.lorneren.api.ApiCallback;
import com.lorneren.api.SdkApi;
import com.lorneren.bean.ExtraInfo;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.ShareConfig;

public class ShareApiHelper {

    public static void share(final Activity activity, ShareConfig shareConfig, final ApiCallback<ExtraInfo> callback) {
        SdkApi.share(activity, shareConfig, new ApiCallback<ExtraInfo>() {
            @Override
            public void onSuccess(final ExtraInfo data) {
                dispatchSuccess(data, callback);
            }

            @Override
            public void onError(final ErrorInfo errorInfo) {
                dispatchError(activity, errorInfo, callback);
            }
        });
    }

    /**
     * Runs onSuccess inline when the reply already arrives on the main thread and posts it
     * otherwise, so the caller cannot rely on it being deferred.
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
     * Same main-thread handoff, for onError.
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
