/*
 * Reads and writes the platform layer's private SharedPreferences file through the aggregator's
 * PreferenceUtils, which stores and reads back each typed value. Each call gets the preferences
 * anew from the app context, or from the current context when no app context is set. Most methods
 * are other names for get, put or getObject, so they all read and write the same keys.
 */
package com.ew.intl.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ew.intl.logic.SdkHelper;
import com.lorneren.util.PreferenceUtils;

import java.io.Serializable;

/**
 * The platform layer's key-value store (SpUtils reads and writes the same one), on its own
 * preferences file. Values are stored as the aggregator's PreferenceUtils stores them.
 */
public final class BehaviourLogger {

    /**
     * SpUtils reaches this same file through this class.
     */
    private static final String PREFS_NAME = "ew_sdk_prefs";

    private BehaviourLogger() {
    }

    static SharedPreferences prefs() {
        // Prefers the app context and falls back to the current context; one of them must be set
        // before any read or write.
        Context context = SdkHelper.getAppContext() != null ? SdkHelper.getAppContext() : SdkHelper.getCurrentContext();
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as "".
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    /**
     * The stored value, of the default's type (String, Integer, Long or Boolean).
     */
    public static <T> T get(String key, T defValue) {
        // The default's type picks how the value is read, so a key must be read with the same type
        // it was written with.
        return PreferenceUtils.read(prefs(), key, defValue);
    }

    public static <T> T getValue(String key, T defValue) {
        return get(key, defValue);
    }

    public static void put(String key, Object value) {
        PreferenceUtils.write(prefs(), key, value);
    }

    public static void save(String key, Object value) {
        put(key, value);
    }

    /**
     * Only stores the value under the key, exactly as put does.
     */
    public static void log(String key, Object value) {
        put(key, value);
    }

    public static void remove(String key) {
        // apply saves in the background and does not report whether the write succeeded.
        prefs().edit().remove(key).apply();
    }

    public static void saveObject(String key, Serializable value) {
        put(key, value);
    }

    public static <T> T getObject(String key, Class<T> cls) {
        return PreferenceUtils.readObject(prefs(), key, cls);
    }
}
