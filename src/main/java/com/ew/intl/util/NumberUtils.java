package com.ew.intl.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 数字工具类
 *
 */
public class NumberUtils {

    private NumberUtils() {

    }

    /**
     * 解析整数
     * @param s 输入数字字符串
     * @param defaultVal 解析失败时返回的默认值
     * @return 解析结果或默认值
     */
    public static int parseIntOrDefault(String s, int defaultVal) {
        int ret = defaultVal;

        if (!TextUtils.isEmpty(s)) {
            try {
                BigDecimal bigDecimal = new BigDecimal(s);
                // BigDecimal accepts decimals and exponents, so "12.9" gives 12 (truncated) and
                // "1e3" gives 1000; values outside int range wrap silently via intValue.
                ret = bigDecimal.intValue();
            } catch (Exception exception) {
                //
            }
        }

        return ret;
    }

    /**
     * 解析浮点数, 出错返回默认值 {@code 0}
     * @param s 输入数字字符串
     * @return 解析结果或默认值 {@code 0.0f}
     */
    public static float parseFloatOrZero(String s) {
        return parseFloatOrDefault(s, 0.0f);
    }

    /**
     * 解析整数, 出错返回默认值 {@code 0}
     * @param s 输入数字字符串
     * @return 解析结果或默认值 {@code 0}
     */
    public static int parseIntOrZero(String s) {
        return parseIntOrDefault(s, 0);
    }

    /**
     * 解析长整数, 出错返回默认值 {@code 0}
     * @param s 输入数字字符串
     * @return 解析结果或默认值 {@code 0L}
     */
    public static long parseLongOrZero(String s) {
        return parseLongOrDefault(s, 0);
    }

    /**
     * 第一个数除以第二个数
     * @param first 数字1
     * @param second 数字2
     * @param scale 小数位数四舍五入
     * @return 运算结果
     */
    public static BigDecimal divide2(String first, String second, int scale) {
        BigDecimal oneDecimal = new BigDecimal(first);
        BigDecimal anotherDecimal = new BigDecimal(second);
        // Throws ArithmeticException when second is zero; bad number text throws
        // NumberFormatException. Example: divide2("10","3",2) gives 3.33.
        return oneDecimal.divide(anotherDecimal, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 两个数相乘
     * @param first 数字1
     * @param second 数字2
     * @param scale 小数位数四舍五入
     * @return 运算结果
     */
    public static BigDecimal multiply2(String first, String second, int scale) {
        BigDecimal oneDecimal = new BigDecimal(first);
        BigDecimal anotherDecimal = new BigDecimal(second);
        // Rounding is half-up, so multiply2("1.005","1",2) gives 1.01.
        return oneDecimal.multiply(anotherDecimal).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 第一个数减第二个数
     * @param first 数字1
     * @param second 数字2
     * @param scale 小数位数四舍五入
     * @return 运算结果
     */
    public static BigDecimal subtract2(String first, String second, int scale) {
        BigDecimal oneDecimal = new BigDecimal(first);
        BigDecimal anotherDecimal = new BigDecimal(second);
        return oneDecimal.subtract(anotherDecimal).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 解析长整数
     * @param s 输入数字字符串
     * @param defaultVal 解析失败时返回的默认值
     * @return 解析结果
     */
    public static long parseLongOrDefault(String s, long defaultVal) {
        long ret = defaultVal;

        if (!TextUtils.isEmpty(s)) {
            try {
                BigDecimal bigDecimal = new BigDecimal(s);
                // As with int parsing, fractions are truncated and out-of-range values wrap.
                ret = bigDecimal.longValue();
            } catch (Exception exception) {
                //
            }
        }

        return ret;
    }

    /**
     * 解析浮点数
     * @param s 输入数字字符串
     * @param defaultVal 解析失败时返回的默认值
     * @return 解析结果
     */
    public static float parseFloatOrDefault(String s, float defaultVal) {
        float ret = defaultVal;

        if (!TextUtils.isEmpty(s)) {
            try {
                BigDecimal bigDecimal = new BigDecimal(s);
                ret = bigDecimal.floatValue();
            } catch (Exception exception) {
                //
            }
        }

        return ret;
    }

    /**
     * 解析双精度浮点数, 出错返回默认值 {@code 0.0}
     * @param s 输入数字字符串
     * @return 解析结果或默认值 {@code 0.0}
     */
    public static double parseDoubleOrZero(String s) {
        return parseDoubleOrDefault(s, 0.0);
    }

    /**
     * 解析双精度浮点数
     * @param s 输入数字字符串
     * @param defaultVal 解析失败时返回的默认值
     * @return 解析结果
     */
    public static double parseDoubleOrDefault(String s, double defaultVal) {
        double ret = defaultVal;

        if (!TextUtils.isEmpty(s)) {
            try {
                BigDecimal bigDecimal = new BigDecimal(s);
                ret = bigDecimal.doubleValue();
            } catch (Exception exception) {
                //
            }
        }

        return ret;
    }

    /**
     * 两个数相加
     * @param first 数字1
     * @param second 数字2
     * @param scale 小数位数四舍五入
     * @return 运算结果
     */
    public static BigDecimal add2(String first, String second, int scale) {
        BigDecimal oneDecimal = new BigDecimal(first);
        BigDecimal anotherDecimal = new BigDecimal(second);
        return oneDecimal.add(anotherDecimal).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

}
