package com.ew.intl.logic;

import android.content.Context;

import com.ew.intl.open.SimpleCallback;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;
import com.ew.intl.util.LogUtils;

public class TranslationManager {
    private static final String TAG = LogUtils.buildTag("TranslationManager");

    public static void translate(Context context, TranslationConfig config, SimpleCallback<TranslationResult> callback) {
        // Always answers at once with null on the caller's thread and throws if the callback is
        // null. Config and context are not used.
        callback.callback(null);
    }

    private static <T> void deliverCallback(final SimpleCallback<T> callback, final T data) {
        if (callback != null) {
            callback.callback(data);
        }
    }
}
