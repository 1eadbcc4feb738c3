/*
 * Static helpers for null-tolerant checks, conversion and slicing of character sequences. Blank
 * checks go through isBlankCodePoint, which widens Java whitespace with two extra code points.
 * format hands templates to StrFormatter, whose placeholder and escape handling relies on
 * EMPTY_BRACES and BACKSLASH defined here. convertToString turns byte-like values into text
 * through the private decode overloads. sub applies negative indexes counted from the end and is
 * the base of substringByLength, while hexToBytes and bytesToHex convert between byte arrays and
 * two-digit hex text.
 */
package com.ew.intl.util.hutool;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * CharSequence(字符串)相关工具类
 *
 */
public final class CharSequenceUtil {
    /**
     * 空格符：" "
     */
    public static final char SPACE = ' ';
    /**
     * 制表符：'\t'
     */
    public static final char TAB = '	';
    /**
     * 点：'.'
     */
    public static final char DOT = '.';
    /**
     * 斜杠：'/'
     */
    public static final char SLASH = '/';
    /**
     * 反斜杠：'\\'
     */
    public static final char BACKSLASH = '\\';
    /**
     * 回车符：'\r'
     */
    public static final char CR = '\r';
    /**
     * 换行符：'\n'
     */
    public static final char LF = '\n';
    /**
     * 下划线：'_'
     */
    public static final char UNDERSCORE = '_';
    /**
     * 逗号：','
     */
    public static final char COMMA = ',';
    /**
     * 花括号（左）：'{'
     */
    public static final char LEFT_BRACE = '{';
    /**
     * 花括号（右）：'}'
     */
    public static final char RIGHT_BRACE = '}';
    /**
     * 中括号（左）：'['
     */
    public static final char LEFT_BRACKET = '[';
    /**
     * 中括号（右）：']'
     */
    public static final char RIGHT_BRACKET = ']';
    /**
     * 冒号：':'
     */
    public static final char COLON = ':';

    /**
     * Placeholder that StrFormatter searches for when filling a template.
     */
    public static final String EMPTY_BRACES = "{}";

    public static final String EMPTY = "";

    /**
     * Throwing here also stops instances made through reflection, since every member is static.
     */
    private CharSequenceUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isBlankChar(char c) {
        // Each UTF-16 unit is tested on its own, so a surrogate pair is never combined into one
        // code point here.
        return isBlankCodePoint((int) c);
    }

    /**
     * Null and zero length count as blank; otherwise the result is true only when every character
     * passes isBlankChar, e.g. " \t" is blank and " a" is not.
     */
    public static boolean isBlank(CharSequence str) {
        if (str != null) {
            int len = str.length();
            if (len != 0) {
                for (int i = 0; i < len; i++) {
                    if (!isBlankChar(str.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 判断CharSequence是否为空，空的定义如下:<br>
     * 1、为null <br>
     * 2、为""<br>
     *
     * @param str 需要检查的CharSequence
     * @return 是否为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || EMPTY.contentEquals(str);
    }

    /**
     * 判断CharSequence是否为非空，非空的定义如下： <br>
     * 1、不为null <br>
     * 2、不为""<br>
     *
     * @param str 需要检查的CharSequence
     * @return 是否为非空
     * @see #isEmpty(CharSequence)
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }


    /**
     * 如果给定的字符串为Null，转换为EMPTY
     *
     * @param str 需要检查的字符串
     * @return 非Null字符串
     */
    public static String nullToEmpty(CharSequence str) {
        // Non-null input is converted with toString, so a StringBuilder comes back as a String.
        return defaultIfNull(str, "");
    }

    public static String toStringOrNull(CharSequence cs) {
        return null == cs ? null : cs.toString();
    }

    /**
     * Accepts anything Character.isWhitespace or Character.isSpaceChar accepts, which adds the
     * no-break spaces that isWhitespace alone rejects, plus the two listed code points.
     */
    public static boolean isBlankCodePoint(int codePoint) {
        return Character.isWhitespace(codePoint)
                || Character.isSpaceChar(codePoint)
                || codePoint == 0xFEFF
                || codePoint == 0x202A;
    }

    // 判断所有字符串是否都不为空，数组为空时返回false
    public static boolean isAllNotEmpty(CharSequence... css) {
        // A null or empty array gives false; TextUtils.isEmpty treats null and zero length as
        // empty, so one such element makes the result false.
        if (css != null && css.length != 0) {
            for (CharSequence cs : css){
                if (TextUtils.isEmpty(cs)) return false;
            }
            return true;
        } else {
            return false;
        }
    }

    // 判断一堆字符串是否有空白的
    public static boolean isAnyBlank(CharSequence... css) {
        // When ArrayUtils.isEmpty accepts the array, the answer is true without looking at any
        // element.
        if (ArrayUtils.isEmpty(css)) {
            return true;
        }
        for (CharSequence str : css) {
            if (isBlank(str)) {
                return true;
            }
        }
        return false;
    }

    // 判断所有字符串是否都为空
    public static boolean isAllEmpty(CharSequence... css) {
        // A null or empty array gives true, the opposite of isAllNotEmpty for the same input.
        if (css != null && css.length != 0) {
            for (CharSequence cs : css) {
                if (!TextUtils.isEmpty(cs)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 格式化 字符串，支持：
     * <pre>
     * 1、使用{}做为占位符
     * 2、可以使用\转义符转义，例如 "we \\{} ddd" =》 "we {} ddd"
     * 3、可以使用\\转义转义符，例如 "we \\\\{} ddd" 中保留一个 \ 且 {} 仍被替换
     * </pre>
     *
     * @param template 字符串模板
     * @param values      参与填充模板的参数值
     * @return 格式化后的字符串
     */
    public static String format(CharSequence template, Object... values) {
        // Null template gives null; with no values or a blank template the text comes back
        // untouched, so "{}" stays literal; otherwise StrFormatter fills each {} in order, e.g.
        // format("id={}, n={}", 7, "x") gives "id=7, n=x".
        if (null == template) {
            return null;
        }
        return (ArrayUtils.isEmpty(values) || isBlank(template)) ? template.toString() : StrFormatter.format(template.toString(), values);
    }

    public static String convertToString(Object value) {
        return convertToString(value, StandardCharsets.UTF_8);
    }

    /**
     * Strings pass through; byte[], Byte[] and ByteBuffer are decoded with the given charset,
     * which the one-argument overload sets to UTF-8; other arrays go to ArrayUtils.arrayToString
     * and anything else to toString.
     */
    public static String convertToString(Object value, Charset charset) {
        if (value == null) {
            return null;
        } else if (value instanceof String) {
            return (String) value;
        } else if (value instanceof byte[]) {
            return decode((byte[]) value, charset);
        } else if (value instanceof Byte[]) {
            return decode((Byte[]) value, charset);
        } else if (value instanceof ByteBuffer) {
            return decode((ByteBuffer) value, charset);
        } else {
            return ArrayUtils.isArray(value) ? ArrayUtils.arrayToString(value) : value.toString();
        }
    }

    public static boolean isEqual(CharSequence str1, CharSequence str2) {
        return isEqualIgnoreCase(str1, str2, false);
    }

    public static boolean isEqualIgnoreCase(CharSequence str1, CharSequence str2, boolean ignoreCase) {
        if (str1 == null) {
            return str2 == null;
        } else if (str2 == null) {
            return false;
        } else {
            // Two nulls are equal and one null is not; ignore-case mode compares the toString
            // results, while case-sensitive mode uses str1.equals, so its outcome follows the
            // equals of str1's own type.
            return ignoreCase ? str1.toString().equalsIgnoreCase(str2.toString()) : str1.equals(str2);
        }
    }

    public static String defaultEmpty(CharSequence str) {
        return nullToEmpty(str);
    }

    public static String defaultIfNull(CharSequence str, String defaultValue) {
        return str != null ? str.toString() : defaultValue;
    }

    /**
     * 从 start 开始截取 length 个字符
     *
     * @param str    被截取的字符串
     * @param start  开始位置
     * @param length 要截取的字符数
     * @return 截取后的字符串
     */
    public static String substringByLength(String str, int start, int length) {
        // Turns the length into an exclusive end, e.g. ("abcdef", 1, 3) becomes sub(str, 1, 4) and
        // yields "bcd".
        return sub(str, start, length + start);
    }

    /**
     * 截取 [start, end) 之间的字符串，负数表示从末尾倒数，end 小于 start 时两者互换
     *
     * @param str    被截取的字符串
     * @param start  开始位置
     * @param end    结束位置（不包含）
     * @return 截取后的字符串
     */
    public static String sub(CharSequence str, int start, int end) {
        // Null stays null and "" stays "".
        if (isEmpty(str)) {
            return toStringOrNull(str);
        }

        final int len = str.length();
        // A negative start counts back from the end and is clamped at 0, and a start past the
        // length is clamped to the length; with "abcdef" a start of -2 becomes 4, so sub("abcdef",
        // -2, 6) gives "ef".
        if (start < 0) {
            start += len;
            if (start < 0) {
                start = 0;
            }
        } else if (start > len) {
            start = len;
        }

        if (end < 0) {
            end += len;
            if (end < 0) {
                end = len;
            }
        } else if (end > len) {
            end = len;
        }

        // Reversed bounds are swapped, so sub("abcdef", 4, 1) returns "bcd" instead of throwing.
        if (end < start) {
            int tmp = end;
            end = start;
            start = tmp;
        }
        // Equal bounds return the shared EMPTY constant without calling substring.
        if (start == end) {
            return EMPTY;
        }

        return str.toString().substring(start, end);
    }


    /**
     * Hex转Byte
     *
     * @param hex Hex字符串
     * @return 字节
     *
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        } else {
            int len = hex.length();
            // An odd length returns null because each byte needs exactly two hex digits; a pair
            // that is not hex makes Integer.parseInt throw NumberFormatException.
            if (len % 2 == 1) {
                return null;
            } else {
                int length = len / 2;
                byte[] bytes = new byte[length];

                for (int i = 0; i != length; ++i) {
                    // Each pair is parsed in base 16 and narrowed to a byte, so "0AFF" yields 10
                    // and -1.
                    bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
                }

                return bytes;
            }
        }
    }

    public static String bytesToHex(byte[] arr) {
        String tmp = "";
        String res = "";
        for (int i = 0; i < arr.length; i++) {
            // Masking with 0xFF maps negative bytes to 0..255 first, so -1 becomes "ff" rather
            // than "ffffffff"; single digits get a leading zero, so 10 becomes "0a", and the final
            // upper-casing turns {10, -1} into "0AFF".
            tmp = Integer.toHexString(arr[i] & 0xFF);
            res += ((tmp.length() == 1) ? ("0" + tmp) : (tmp));
        }
        res = res.toUpperCase();
        return res;
    }

    private static String decode(byte[] bytes, Charset charset) {
        // A null charset falls back to the String constructor that uses the platform default.
        return charset == null ? new String(bytes) : new String(bytes, charset);
    }

    private static String decode(Byte[] bytes, Charset charset) {
        byte[] raw = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Null elements become zero bytes so every position in the array is kept.
            raw[i] = bytes[i] == null ? 0 : bytes[i];
        }
        return decode(raw, charset);
    }

    private static String decode(ByteBuffer buffer, Charset charset) {
        // Charset.decode reads from the buffer's position to its limit and advances the position,
        // so decoding the same buffer again yields an empty string unless it is rewound first.
        return (charset == null ? Charset.defaultCharset() : charset).decode(buffer).toString();
    }
}
