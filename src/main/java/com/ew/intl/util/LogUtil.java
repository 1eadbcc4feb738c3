package com.ew.intl.util;

/**
 * Short names for LogUtils, as the store plug-in managers call it.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static String makeTag(String name) {
        return LogUtils.buildTag(name);
    }

    public static void d(String tag, String msg) {
        LogUtils.logDebug(tag, msg);
    }

    /**
     * The format and its args go to LogUtils.logError as they are, so filling them in is left to
     * it.
     */
    public static void e(String tag, String format, Object... args) {
        LogUtils.logError(tag, format, args);
    }
}
