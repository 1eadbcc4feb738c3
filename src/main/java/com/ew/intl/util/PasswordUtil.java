package com.ew.intl.util;

/**
 * Checks for passwords and codes: letters and digits, printable ASCII without spaces.
 */
public final class PasswordUtil {

    private PasswordUtil() {
    }

    public static boolean containsLetter(String text) {
        // String.matches needs the whole text to match, which is why the pattern has .* on both
        // sides; null gives false.
        return text != null && text.matches(".*[A-Za-z].*");
    }

    public static boolean containsDigit(String text) {
        return text != null && text.matches(".*[0-9].*");
    }

    /**
     * Has a letter and a digit.
     */
    public static boolean hasValidFormat(String text) {
        return containsLetter(text) && containsDigit(text);
    }

    /**
     * Only printable ASCII characters, no spaces.
     */
    public static boolean hasValidChars(String text) {
        // 0x21 to 0x7E runs from '!' to '~', so space (0x20) is excluded, and the + makes empty
        // text fail.
        return text != null && text.matches("[\\x21-\\x7E]+");
    }

    /**
     * Same test as hasValidFormat; no length is checked.
     */
    public static boolean passesStrengthCheck(String text) {
        return hasValidFormat(text);
    }

    public static boolean passesCharsetCheck(String text) {
        return hasValidChars(text);
    }
}
