package com.lorneren.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.List;

public final class StringUtils {

    private static final String LETTERS_DIGITS = "abcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One SecureRandom shared by all callers, since it can be used from several threads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True when any of the values is empty, or when none is given.
     */
    public static boolean isAnyEmpty(CharSequence... css) {
        // An empty argument list counts as empty. The loop alone would return false for it.
        if (css == null || css.length == 0) {
            return true;
        }
        for (CharSequence cs : css) {
            if (isEmpty(cs)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every value is empty, or when none is given.
     */
    public static boolean isAllEmpty(CharSequence... css) {
        // There is no length check here, so an empty list falls through the loop to true.
        if (css == null) {
            return true;
        }
        for (CharSequence cs : css) {
            if (isNotEmpty(cs)) {
                return false;
            }
        }
        return true;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String safeString(String str) {
        return nullToEmpty(str);
    }

    /**
     * Lower-case letters and digits, {@code length} of them.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // There are 36 symbols, so length 8 gives 36^8 possible strings. A length of 0 or less
            // gives "".
            sb.append(LETTERS_DIGITS.charAt(RANDOM.nextInt(LETTERS_DIGITS.length())));
        }
        return sb.toString();
    }

    /**
     * Base64 (no line breaks) of the UTF-8 bytes; null or "" gives "".
     */
    public static String encodeBase64(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // NO_WRAP keeps the result on one line, with no trailing newline.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String join(String separator, List<String> items) {
        // TextUtils.join appends each item as it is, so a null item becomes "null".
        return items == null ? "" : TextUtils.join(separator, items);
    }

    /**
     * Unicode NFC form, so that equal texts compare equal; null stays null.
     */
    public static String normalize(String str) {
        return str == null ? null : Normalizer.normalize(str, Normalizer.Form.NFC);
    }

    public static String toBodyString(String body) {
        return nullToEmpty(body);
    }
}
