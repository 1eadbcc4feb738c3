package com.ew.intl.open;

import com.ew.intl.util.hutool.Base64Util;
import com.ew.intl.util.LogUtils;

import java.util.HashMap;

/**
 * Static registry that parks callbacks under generated string keys so they can be found later by
 * key; the map is not synchronized.
 */
public class CallbackManager {

    private static final String TAG = LogUtils.buildTag("CallbackManager");

    private static final HashMap<String, Object> callbacks = new HashMap<>();

    /**
     * Key is "callback_<millis>" or "<type>_callback_<millis>"; two saves of the same type in the
     * same millisecond get equal keys and the later replaces the earlier.
     */
    private static String buildCallbackKey(String type) {
        return Base64Util.format("{}callback_{}"
                , Base64Util.isNotEmpty(type) ? type + "_" : ""
                , System.currentTimeMillis());
    }

    public static <T> String createAndSaveCallback(String type, T callback) {
        String key = buildCallbackKey(type);
        callbacks.put(key, callback);
        return key;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getAndDeleteCallback(String key) {
        if (Base64Util.isEmpty(key)) {
            return null;
        } else {
            return (T) callbacks.remove(key);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCallback(String key) {
        if (Base64Util.isEmpty(key)) {
            return null;
        } else {
            return (T) callbacks.get(key);
        }
    }
}
