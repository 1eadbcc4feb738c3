/*
 * Lets a listener be passed around as a string key. createAndSaveCallback stores any object under
 * a freshly built key and returns that key. getCallback reads the object back and leaves it in
 * place, while getAndDeleteCallback reads it and removes it.
 */
package com.ew.intl.open;

import com.ew.intl.util.hutool.CharSequenceUtil;
import com.ew.intl.util.LogUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CallbackManager {

    private static final String TAG = LogUtils.buildTag("CallbackManager");

    /**
     * Shared by every caller for the life of the process; entries leave only through
     * getAndDeleteCallback.
     */
    private static final HashMap<String, Object> callbacks = new HashMap<>();

    private static final AtomicLong sequence = new AtomicLong();

    /**
     * Key is "callback_<millis>_<seq>" or "<type>_callback_<millis>_<seq>"; the sequence keeps
     * saves within the same millisecond on distinct keys.
     */
    private static String buildCallbackKey(String type) {
        return CharSequenceUtil.format("{}callback_{}_{}"
                , CharSequenceUtil.isNotEmpty(type) ? type + "_" : ""
                , System.currentTimeMillis()
                , sequence.incrementAndGet());
    }

    public static <T> String createAndSaveCallback(String type, T callback) {
        String key = buildCallbackKey(type);
        callbacks.put(key, callback);
        return key;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getAndDeleteCallback(String key) {
        if (CharSequenceUtil.isEmpty(key)) {
            return null;
        } else {
            // Removal makes retrieval one-shot, so a second call with the same key returns null.
            // The cast is unchecked, so a T that does not match the stored object fails with
            // ClassCastException where the result is assigned.
            return (T) callbacks.remove(key);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCallback(String key) {
        if (CharSequenceUtil.isEmpty(key)) {
            return null;
        } else {
            return (T) callbacks.get(key);
        }
    }
}
