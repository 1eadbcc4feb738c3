/*
 * Sends the text and target language from a TranslationConfig through ApiRequests.translate and
 * passes the outcome to a SimpleCallback.
 */
package com.ew.intl.logic;

import android.content.Context;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.SimpleCallback;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;
import com.ew.intl.util.LogUtils;

public class TranslationManager {
    private static final String TAG = LogUtils.buildTag("TranslationManager");

    public static void translate(Context context, final TranslationConfig config, final SimpleCallback<TranslationResult> callback) {
        // The platform's backend translates; a failed request answers null, which callers turn into
        // empty text in the current language.
        ApiRequests.translate(context, config.getText(), config.getToLanguage(), new Callback<TranslationResult>() {
            @Override
            public void onSuccess(TranslationResult result) {
                // Copies the requested target language onto the result, so the callback sees it
                // together with the translated text.
                result.setToLanguage(config.getToLanguage());
                deliverCallback(callback, result);
            }

            @Override
            public void onError(ExError error) {
                LogUtils.logWarning(TAG, "translate failed: " + error);
                // The callback still fires after an error, with null, once the failure has been
                // logged.
                deliverCallback(callback, null);
            }
        });
    }

    /**
     * Skips a null callback and calls the callback directly on whichever thread delivered the API
     * response, with no switch to the main thread.
     */
    private static <T> void deliverCallback(final SimpleCallback<T> callback, final T data) {
        if (callback != null) {
            callback.callback(data);
        }
    }
}
