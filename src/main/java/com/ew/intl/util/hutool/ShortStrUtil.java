package com.ew.intl.util.hutool;

/**
 * Short string helpers for the debug info: a part of a string, and a shortened one.
 */
public final class ShortStrUtil {

    private ShortStrUtil() {
    }

    /**
     * The characters from start to end, clamped to the string.
     */
    public static String sub(String str, int start, int end) {
        return CharSequenceUtil.sub(str, start, end);
    }

    /**
     * The string marked as shortened.
     */
    public static String ellipsis(String str) {
        // Null or empty gives ""; other text gets "..." added without being cut, so it only grows.
        return CharSequenceUtil.isEmpty(str) ? "" : str + "...";
    }
}
