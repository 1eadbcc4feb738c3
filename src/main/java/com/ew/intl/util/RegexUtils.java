/*
 * Null-safe pattern checks: null input always gives false, and otherwise the whole input must
 * match.
 */
package com.ew.intl.util;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class RegexUtils {

    private RegexUtils() {
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }

    public static boolean isUrl(CharSequence input) {
        // Uses Android's built-in WEB_URL pattern.
        return input != null && Patterns.WEB_URL.matcher(input).matches();
    }
}
