package com.ew.intl.util.hutool;

/**
 * Short string helpers for the debug info: a part of a string, and a shortened one.
 */
public final class d {

    private d() {
    }

    /**
     * The characters from start to end, clamped to the string.
     */
    public static String a(String str, int start, int end) {
        return Base64Util.substring2(str, start, end);
    }

    /**
     * The string marked as shortened.
     */
    public static String e(String str) {
        return Base64Util.isEmpty(str) ? "" : str + "...";
    }
}
