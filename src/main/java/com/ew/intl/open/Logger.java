/*
 * Static facade over LogUtils with short method names. d forwards to logInfo, e to logDebug, i to
 * logVerbose, v to logTrace and w to logFatal. The Throwable overloads of e and w go to logError
 * and logWarning, and makeLogTag builds tags through LogUtils.buildTag.
 */
package com.ew.intl.open;

import com.ew.intl.util.LogUtils;

public class Logger {

    public static void d(final String tag, final String message) {
        LogUtils.logInfo(tag, message);
    }

    public static void e(String tag, String message) {
        LogUtils.logDebug(tag, message);
    }

    public static void i(String tag, String message) {
        LogUtils.logVerbose(tag, message);
    }

    public static boolean isLogEnabled() {
        return LogUtils.isDebug();
    }

    public static String makeLogTag(String callingClass) {
        return LogUtils.buildTag(callingClass);
    }

    public static void v(String tag, String message) {
        LogUtils.logTrace(tag, message);
    }

    public static void w(String tag, String message) {
        LogUtils.logFatal(tag, message);
    }

    /**
     * Returns false every time without consulting LogUtils, unlike isLogEnabled.
     */
    public static boolean isLogEnabledStatic() {
        return false;
    }

    /**
     * The format overloads pass format and args to LogUtils unchanged, so formatting follows that
     * class.
     */
    public static void d(String tag, String format, Object... args) {
        LogUtils.logInfo(tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        LogUtils.logDebug(tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        LogUtils.logVerbose(tag, format, args);
    }

    public static void v(String tag, String format, Object... args) {
        LogUtils.logTrace(tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        LogUtils.logFatal(tag, format, args);
    }

    public static void e(String tag, String message, Throwable tr) {
        LogUtils.logError(tag, message, tr);
    }

    public static void w(String tag, String message, Throwable tr) {
        LogUtils.logWarning(tag, message, tr);
    }
}
