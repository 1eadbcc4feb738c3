/*
 * Reads and writes strings in the event-log SDK's private preferences file, reached through
 * SdkContext's context, so SdkContext must be set first.
 */
package com.ew.commonlogsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ew.commonlogsdk.core.SdkContext;

/**
 * The event-log SDK's own preferences file.
 */
public final class PrefsStore {

    private static final String PREFS_NAME = "eevent_sdk_prefs";

    private PrefsStore() {
    }

    private static SharedPreferences prefs() {
        return SdkContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as an empty string.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * apply writes to disk in the background, but the new value can be read back at once.
     */
    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
