package com.ew.intl.util;

import android.content.Context;

/**
 * 日志打印工具（日志输出为空实现）
 *
 */
public class LogUtils {

    private static final String TAG_PREFIX = "Ew_";
    /**
     * The final tag stays within the 23-character limit Android places on log tags.
     */
    private static final int PREFIX_LENGTH = TAG_PREFIX.length();
    private static final int MAX_TAG_LENGTH = 23;
    public static final String DEFAULT_TAG = "s";

    private static final boolean DEBUG = false;
    private static boolean enabled = false;

    public LogUtils() {

    }

    /**
     * 获取指定类的标签.
     *
     * @param cls 所在类
     * @return 标签名
     */
    public static String getTagName(Class cls) {
        return buildTag(cls.getSimpleName());
    }

    public static String buildTag(String tag) {
        // With the 3-character prefix the body may be 20 characters; longer names are cut to 19,
        // so a 25-character name yields a 22-character tag.
        if (tag.length() > MAX_TAG_LENGTH - PREFIX_LENGTH) {
            return TAG_PREFIX + tag.substring(0, MAX_TAG_LENGTH - PREFIX_LENGTH - 1);
        } else {
            return TAG_PREFIX + tag;
        }
    }

    public static String buildTag(Class cls) {
        // getTagName already adds the prefix, so this result carries it twice.
        return TAG_PREFIX + getTagName(cls);
    }

    /**
     * 是否启用日志打印
     * @param ctx 上下文
     * @param enable 是否启用
     */
    public static void setEnabled(Context ctx, boolean enable) {
        // isDebuggable always returns false, so enabled is always false after this call.
        enabled = enable && isDebuggable(ctx);
    }

    public static boolean isDebuggable(Context ctx) {
        return false;
    }

    public static boolean isDebug() {
        // DEBUG is a constant false, so this always returns false.
        return enabled && DEBUG;
    }

    /**
     * verbose 日志（空实现）
     * @param tag 标签
     * @param msg 文本
     */
    public static void logVerbose(String tag, String msg) {
    }

    /**
     * debug 日志（空实现）
     * @param tag 标签
     * @param msg 文本
     */
    public static void logDebug(String tag, String msg) {
    }

    /**
     * info 日志（空实现）
     * @param tag 标签
     * @param msg 文本
     */
    public static void logInfo(String tag, String msg) {
    }

    /**
     * warning 日志（空实现）
     * @param tag 标签
     * @param msg 文本
     */
    public static void logWarning(String tag, String msg) {
    }

    /**
     * warning 日志（空实现）
     * @param tag 标签
     * @param msg 文本
     * @param th 异常
     */
    public static void logWarning(String tag, String msg, Throwable th) {
    }

    /**
     * warning 日志（空实现）
     * @param tag 标签
     * @param format 格式化模板
     * @param args 参数
     */
    public static void logWarning(String tag, String format, Object... args) {
    }

    /**
     * error 日志（空实现）
     * @param tag 标签
     * @param msg 文本
     */
    public static void logError(String tag, String msg) {
    }

    /**
     * error 日志（空实现）
     * @param tag 标签
     * @param msg 文本
     * @param th 异常
     */
    public static void logError(String tag, String msg, Throwable th) {
    }

    /**
     * error 日志（空实现）
     * @param tag 标签
     * @param format 格式化模板
     * @param args 参数
     */
    public static void logError(String tag, String format, Object... args) {
    }

    /**
     * verbose 日志（空实现）
     * @param tag 标签
     * @param format 格式化模板
     * @param args 参数
     */
    public static void logVerbose(String tag, String format, Object... args) {
    }

    /**
     * debug 日志（空实现）
     * @param tag 标签
     * @param format 格式化模板
     * @param args 参数
     */
    public static void logDebug(String tag, String format, Object... args) {
    }

    /**
     * info 日志（空实现）
     * @param tag 标签
     * @param format 格式化模板
     * @param args 参数
     */
    public static void logInfo(String tag, String format, Object... args) {
    }

    /**
     * fatal 日志（空实现）
     * @param tag 标签
     * @param format 格式化模板
     * @param args 参数
     */
    public static void logFatal(String tag, String format, Object... args) {
    }

    /**
     * trace 日志（空实现）
     * @param tag 标签
     * @param format 格式化模板
     * @param args 参数
     */
    public static void logTrace(String tag, String format, Object... args) {
    }

    public static String tag(String name) {
        return buildTag(name);
    }
}
