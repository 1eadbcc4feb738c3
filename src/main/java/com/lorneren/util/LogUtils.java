/*
 * Builds log tags by putting a fixed prefix before a class name or other name and cutting the
 * result to fit a 23-character limit. It also offers log entry points for each level, which take a
 * tag with a message, format arguments or a throwable. The enabled flag starts from the DEBUG
 * constant and is changed only by setDebugMode.
 */
package com.lorneren.util;

import android.content.Context;

import com.lorneren.logic.SdkConfig;

public class LogUtils {

    public static final String TAG = "s";

    private static final String PREFIX = "Super_";

    private static final int PREFIX_LENGTH = 6;

    private static final int MAX_TAG_LENGTH = 23;

    private static final boolean DEBUG = false;

    private static boolean enabled = DEBUG;

    public static String getTag(Class cls) {
        return makeTag(cls.getSimpleName());
    }

    private static boolean readLogConfig(Context context) {
        return SdkConfig.load(context).isEnableSignCheck();
    }

    public static String makeTag(String msg) {
        int len = msg.length();

        // Names longer than 17 characters (23 minus the 6-character prefix) are cut to their first
        // 16, giving a 22-character tag; "ManifestInfo" has 12 characters and becomes
        // "Super_ManifestInfo" unchanged.
        if (len > MAX_TAG_LENGTH - PREFIX_LENGTH) {
            return PREFIX + msg.substring(0, MAX_TAG_LENGTH - PREFIX_LENGTH - 1);
        } else {
            return PREFIX + msg;
        }
    }

    public static boolean isLogEnabled() {
        return false;
    }

    public static String makeClassTag(Class cls) {
        return PREFIX + getTag(cls);
    }

    public static void setDebugMode(Context context, boolean isDebug) {
        enabled = isDebug && isDebuggable(context);
    }

    private static boolean isDebuggable(Context ctx) {
        return false;
    }

    public static void logInfo(String tag, String msg) {

    }

    public static void logInfo(String tag, String format, Object... args) {

    }

    public static void logDebug(String tag, String msg) {

    }

    public static void logDebug(String tag, String msg, Throwable error) {

    }

    public static void logVerbose(String tag, String msg) {

    }

    public static void logVerbose(String tag, String msg, Throwable error) {

    }

    public static void logVerbose(String tag, String format, Object... args) {

    }

    public static void logDebug(String tag, String format, Object... args) {

    }

    public static void logWarning(String tag, String msg) {
    }


    public static void logWarning(String tag, String format, Object... args) {

    }

    public static void logError(String tag, String msg) {

    }

    public static void logError(String tag, String format, Object... args) {

    }

}
