/*
 * Static string helpers for the SDK: null-tolerant emptiness and equality tests, character-width
 * and case conversion, hex and URL encoding, random digit and letter strings, clipboard copying,
 * and builders that color or size two parts of a text with Android spans. Apart from the two
 * constant character sets, the class keeps no state.
 */
package com.ew.intl.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <b>功能描述：</b>字符串工具类<br>
 */

public final class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Null, zero length and content equal to the empty string all count as empty; whitespace-only
     * text does not, and isBlank handles that case.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "".contentEquals(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * A null or empty argument list counts as all empty; the first non-empty element ends the scan
     * with false.
     */
    public static boolean isAllEmpty(CharSequence... cs) {
        if (cs == null || cs.length == 0) {
            return true;
        }
        for (CharSequence c : cs) {
            if (!TextUtils.isEmpty(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike isAllEmpty, a null or empty argument list gives false, so at least one non-empty
     * value is required.
     */
    public static boolean isAllNotEmpty(CharSequence... cs) {
        if (cs == null || cs.length == 0) {
            return false;
        }
        for (CharSequence c : cs) {
            if (TextUtils.isEmpty(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 反转字符串
     *
     * @param s 字符串
     * @return 反转后的字符串
     */
    public static String reverse(String s) {
        int len = length2(s);
        if (len <= 1) {
            return s;
        }
        // Swaps chars from both ends toward the middle: for length 5, mid is 2, so positions 0 and
        // 4 swap, then 1 and 3, and position 2 stays.
        int mid = len >> 1;
        char[] chars = s.toCharArray();
        char c;
        for (int i = 0; i < mid; ++i) {
            c = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = c;
        }
        return new String(chars);
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串
     */
    public static String toDBC(String input) {
        if (isEmpty(input)) {
            return input;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the full-width ideographic space U+3000, which maps to an ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms U+FF01..U+FF5E lie 65248 above ASCII 33..126, so subtracting 65248
            // gives the half-width char; full-width '!' (65281) becomes 33.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * 半角转全角
     *
     * @param input String.
     * @return 全角字符串
     */
    public static String toSBC(String input) {
        if (isEmpty(input)) {
            return input;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // This is the reverse shift: an ASCII space becomes 12288, printable ASCII 33..126
            // moves up by 65248 into the full-width block, and other chars pass through.
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127 && c[i] > 32) {
                c[i] = (char) (c[i] + 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * 首字母大写
     *
     * @param s 字符串
     * @return 首字母大写的字符串
     */
    public static String capitalize(String s) {
        if (isEmpty(s)) {
            return s;
        }
        // Subtracts 32, the gap between ASCII lower and upper case, from the first char only, so
        // 'abc' becomes 'Abc'.
        if (Character.isLowerCase(s.charAt(0))) {
            return String.valueOf((char) (s.charAt(0) - 32)) + s.substring(1);
        }
        return s;
    }

    /**
     * 首字母小写
     *
     * @param s 字符串
     * @return 首字母小写的字符串
     */
    public static String uncapitalize(String s) {
        if (isEmpty(s)) {
            return s;
        }
        if (Character.isUpperCase(s.charAt(0))) {
            return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
        }
        return s;
    }


    /**
     * 获取长度
     *
     * @param cs 字符序列
     * @return 字符序列长度
     */
    public static int length2(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    public static boolean allEqual(String s1, String... ss) {
        // A null vararg array is true only when s1 is also null; an empty array is true for any
        // s1.
        if (ss == null) {
            return TextUtils.equals(s1, null);
        }
        for (String s : ss) {
            if (!TextUtils.equals(s1, s)) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsIgnoreSlash(String actualPageUrl, String beforePageUrl) {
        if (StringUtils.isEmpty(actualPageUrl) || StringUtils.isEmpty(beforePageUrl)) {
            return false;
        }
        String actualUrl = actualPageUrl;
        String beforeUrl = beforePageUrl;
        // Drops one trailing slash from each side before comparing, so 'a/b/' equals 'a/b'. If
        // either side is null or empty the result is false, even when both are empty.
        if (actualUrl.endsWith("/")) {
            actualUrl = actualUrl.substring(0, actualUrl.length() - 1);
        }
        if (beforeUrl.endsWith("/")) {
            beforeUrl = beforeUrl.substring(0, beforeUrl.length() - 1);
        }
        return actualUrl.equals(beforeUrl);
    }

    public static boolean isAnyEmpty(CharSequence... css) {
        if (css == null) {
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
     * Gives true for a null array, and for one whose elements are all null or empty.
     */
    public static boolean isAllEmptyOrNull(CharSequence... css) {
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

    /**
     * 去除空白字符，null返回空字符串
     */
    public static String removeWhitespace(String str) {
        // The \\s* branch already matches any run of whitespace, tabs and line breaks included, so
        // all of it is removed.
        return str != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("") : "";
    }

    /**
     * The same reference, or both null, gives true; exactly one null gives false; different
     * lengths give false before any char is read.
     */
    public static boolean equalsCharSequence(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length1 = cs1.length();
        if (length1 == cs2.length()) {
            // Two Strings use String.equals; any other pairing, such as a StringBuilder against a
            // String, is compared char by char.
            if (cs1 instanceof String && cs2 instanceof String) {
                return cs1.equals(cs2);
            } else {
                for (int i = 0; i < length1; i++) {
                    if (cs1.charAt(i) != cs2.charAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static boolean containsAllInList(String str, List<String> searchList) {
        return containsAllStrings(str, searchList.toArray(new String[0]));
    }

    /**
     * Every search string must occur in str; an empty search array returns true.
     */
    public static boolean containsAllStrings(String str, String... searchStrArray) {
        if (str == null || searchStrArray == null) {
            return false;
        }
        for (String search : searchStrArray) {
            if (!str.contains(search)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Both null gives true, exactly one null gives false, and otherwise letters compare without
     * regard to case.
     */
    public static boolean equalsIgnoreCaseNullSafe(String a, String b) {
        if (a == null) {
            return b == null;
        }
        if (b != null) {
            return a.equalsIgnoreCase(b);
        }
        return false;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String nullIfEmpty(String str) {
        return TextUtils.isEmpty(str) ? null : str;
    }

    /**
     * Null gives null, and an empty array gives an empty string rather than hex.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }

        StringBuilder out = new StringBuilder(bytes.length);
        for (byte aByte : bytes) {
            // Masking with 0xFF turns the signed byte into 0..255, and single-digit results get a
            // leading 0, so {0x0A, (byte) 0xFF} gives "0AFF".
            String hex = Integer.toHexString(aByte & 0xFF);
            if (hex.length() < 2) {
                out.append(0);
            }
            out.append(hex.toUpperCase());
        }
        return out.toString();
    }

    /**
     * Only null, empty CharSequences and an empty JSONArray or JSONObject count as empty; any
     * other type, such as an empty List or the number 0, is not empty.
     */
    public static boolean isEmptyObject(Object object) {
        if (object == null) {
            return true;
        }

        if (object instanceof CharSequence) {
            return isEmpty((CharSequence) object);
        }

        if (object instanceof JSONArray) {
            return ((JSONArray) object).length() == 0;
        }

        if (object instanceof JSONObject) {
            return ((JSONObject) object).length() == 0;
        }

        return false;
    }

    /**
     * trim removes every char up to U+0020, so null, empty, and strings made only of spaces or
     * control chars are blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断字符串是空格, 换行符, 制表符
     *
     * @param str 入参字符串
     * @return true: 是空;false: 不是空
     */
    public static boolean isBlankChars(String str) {
        // Tests each char with Character.isWhitespace; null and the empty string both return true.
        if (str == null) {
            return true;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     *  字符串打码
     * @param str 需要打码的字符
     * @param start 起始位置（从1开始）
     * @param len 长度
     * */
    public static String maskString(final String str, int start, int len) {
        // start is 1-based, so positions start-1 through start+len-2 become '*'; masking "abcdef"
        // from start 2 for 3 chars gives "a***ef". A range past the end of the string throws
        // ArrayIndexOutOfBoundsException.
        char[] strChars = str.toCharArray();
        for (int i = 0; i < len; i++) {
            strChars[start + i - 1] = '*';
        }
        return String.valueOf(strChars);
    }
    /**
     * 随机生成一位字符
     * */
    public static String randomChar() {
        double ran1 = Math.random();
        double ran2 = Math.random();
        // Rounding ran1, which lies in [0,1), gives 0 or 1. A 1 picks a digit 0..9 from ran2, and
        // a 0 picks a letter 'a'..'z' (97 plus 0..25).
        long next = Math.round(ran1 * 1);
        if(next != 0){
            return String.valueOf(Math.round(ran2 * 9));
        }else{
            return String.valueOf((char) Math.round(97 + (ran2 * 25)));
        }
    }
    /**
     * 随机数字字符串
     */
    private static final String DIGITS = "0123456789";
    public static String randomDigits(int length) {
        if(length<1){
            return "";
        }
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Math.random() * 10 truncates to 0..9, giving one index into DIGITS per position.
            number.append(DIGITS.charAt((int) (Math.random() * 10)));
        }
        return number.toString();
    }



    private static final String DIGITS_LETTERS = "0123456789abcdefghijklmnopqrstuvwxyz";

    /**
     * 随机数字字母字符串
     */
    public static String randomString(int length) {
        // A length of 0 or less gives an empty string, since the loop never runs; each char is
        // drawn from the 36 digits and lower-case letters.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(DIGITS_LETTERS.charAt((int) (Math.random() * DIGITS_LETTERS.length())));
        }
        return sb.toString();
    }

    /**
     * URL 编码 (UTF-8)，null 返回空字符串
     */
    public static String encode(String str) {
        // Uses form encoding, so a space becomes '+'; if UTF-8 is refused, the input is returned
        // unencoded.
        if (str == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(str, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return str;
        }
    }






    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard != null) {
            // A null text is stored as an empty clip, and a missing clipboard service skips the
            // copy.
            ClipData clip = ClipData.newPlainText(label, text == null ? "" : text);
            clipboard.setPrimaryClip(clip);
        }
    }

    public static Spannable buildColoredSpan(String str1, int color1, String str2, int color2) {
        String allString = str1 + str2;
        Spannable recommendedBonusContentSp = new SpannableString(allString);
        // str1 starts the combined text, so its span runs from 0 to its length; str2's span starts
        // at the first occurrence of str2 in the whole string.
        recommendedBonusContentSp.setSpan(new ForegroundColorSpan(color1), allString.indexOf(str1),
                allString.indexOf(str1)+str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        recommendedBonusContentSp.setSpan(new ForegroundColorSpan(color2), allString.indexOf(str2),
                allString.indexOf(str2)+str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return recommendedBonusContentSp;
    }


    /*
    文字换颜色
    */
    public static Spannable buildColorSpan(String allString, String fullString, int color) {
        // fullString must occur in allString. Only its first occurrence is colored, and a missing
        // one gives index -1, which setSpan rejects.
        int index = allString.indexOf(fullString);
        Spannable sp = new SpannableString(allString);
        sp.setSpan(new ForegroundColorSpan(color),
                index,
                index + fullString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /*
    文字换成不同size
    */
    public static Spannable buildSizeSpan(Context context, String str1, int size1, String str2, int size2) {
        String allString = str1 + str2;
        Spannable recommendedBonusContentSp = new SpannableString(allString);
        // Each size goes through DimensionUtils.toDipSize, is cut to int, and is applied with the
        // dip flag set, so AbsoluteSizeSpan reads it as dp.
        recommendedBonusContentSp.setSpan(new AbsoluteSizeSpan((int) DimensionUtils.toDipSize(context, size1), true),
                allString.indexOf(str1),
                allString.indexOf(str1)+str1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        recommendedBonusContentSp.setSpan(new AbsoluteSizeSpan((int) DimensionUtils.toDipSize(context, size2), true),
                allString.indexOf(str2),
                allString.indexOf(str2)+str2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return recommendedBonusContentSp;
    }

    /**
     * Applies both size spans and then both color spans, over the same ranges used by
     * buildSizeSpan and buildColoredSpan.
     */
    public static Spannable buildSizeAndColorSpan(Context context, String str1, int size1, int color1, String str2, int size2, int color2) {
        String allString = str1 + str2;
        Spannable recommendedBonusContentSp = new SpannableString(allString);
        recommendedBonusContentSp.setSpan(new AbsoluteSizeSpan((int) DimensionUtils.toDipSize(context, size1), true),
                allString.indexOf(str1),
                allString.indexOf(str1)+str1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        recommendedBonusContentSp.setSpan(new AbsoluteSizeSpan((int) DimensionUtils.toDipSize(context, size2), true),
                allString.indexOf(str2),
                allString.indexOf(str2)+str2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        recommendedBonusContentSp.setSpan(new ForegroundColorSpan(color1), allString.indexOf(str1),
                allString.indexOf(str1)+str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        recommendedBonusContentSp.setSpan(new ForegroundColorSpan(color2), allString.indexOf(str2),
                allString.indexOf(str2)+str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return recommendedBonusContentSp;
    }
}
