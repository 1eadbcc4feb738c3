/*
 * Small string helpers for emptiness checks, white-space removal and random ids.
 */
package com.ew.commonlogsdk.util;

import java.security.SecureRandom;

public final class StrUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StrUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Unlike isEmpty, text made only of white space counts as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * The text without any white space (spaces, tabs, line breaks); null gives "".
     */
    public static String clean(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    /**
     * Each character is drawn uniformly from the 36 in CHARS with SecureRandom; a length of 0 or
     * below gives an empty string, as the loop never runs.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
