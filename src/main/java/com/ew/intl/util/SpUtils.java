/*
 * Passes every call to BehaviourLogger, so keys written here and there are the same values in one
 * preferences file.
 */
package com.ew.intl.util;

import java.io.Serializable;

/**
 * The same store as BehaviourLogger, under the names the SDK's core uses.
 */
public final class SpUtils {

    private SpUtils() {
    }

    public static String getString(String key) {
        return BehaviourLogger.getString(key);
    }

    public static int getInt(String key, Integer defValue) {
        // The Integer default sets the type read; the result is unboxed to int.
        return BehaviourLogger.get(key, defValue);
    }

    public static Integer getInteger(String key) {
        // Reads as an Integer, 0 when the key is missing.
        return BehaviourLogger.get(key, 0);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return BehaviourLogger.getBoolean(key, defValue);
    }

    public static void put(String key, Object value) {
        BehaviourLogger.put(key, value);
    }

    public static <T> T getObject(String key, Class<T> cls) {
        return BehaviourLogger.getObject(key, cls);
    }

    public static void putObject(String key, Serializable value) {
        // Saved through the same put path as other values.
        BehaviourLogger.saveObject(key, value);
    }
}
