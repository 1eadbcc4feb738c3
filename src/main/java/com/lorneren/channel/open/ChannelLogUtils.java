/*
 * Logging facade for channel code in which only the v overloads produce output, by forwarding to
 * LogUtils.logWarning; every d, e, i and w overload has an empty body.
 */
package com.lorneren.channel.open;

import com.lorneren.util.LogUtils;

public class ChannelLogUtils {
    public static boolean isLogEnable() {
        return LogUtils.isLogEnabled();
    }

    public static String makeLogTag(String tag) {
        return LogUtils.makeTag(tag);
    }

    /**
     * A v message is passed to logWarning, not to a verbose-level method.
     */
    public static void v(String tag, String msg) {
        LogUtils.logWarning(tag, msg);
    }

    public static void v(String tag, String msg, Object... args) {
        LogUtils.logWarning(tag, msg, args);
    }

    /**
     * The body is empty: arguments are ignored, including any Throwable passed to the e and w
     * overloads.
     */
    public static void d(String tag, String msg) {
    }

    public static void d(String tag, String msg, Object... args) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable tr) {
    }

    public static void e(String tag, String msg, Object... args) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String tag, String msg, Object... args) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, String msg, Throwable tr) {
    }

    public static void w(String tag, String msg, Object... args) {
    }
}
