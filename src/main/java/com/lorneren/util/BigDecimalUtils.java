/*
 * Turns decimal strings into int, long or float values with a fallback, and adds, subtracts,
 * multiplies or divides decimal strings at a given scale. The parse methods share one pattern: an
 * empty string or any parse failure gives the default, and the variants without a default pass 0.
 * The arithmetic methods have no such guard, so a non-numeric string throws NumberFormatException
 * to the caller.
 */
package com.lorneren.util;

import java.math.BigDecimal;

public class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    public static int parseIntOrDefault(String reportAmount, int price) {
        if (StringUtils.isEmpty(reportAmount))
            return price;
        try {
            // intValue drops the fraction toward zero, so "12.7" gives 12 and "-12.7" gives -12; a
            // value past the int range keeps only its low 32 bits.
            return new BigDecimal(reportAmount).intValue();
        } catch (Exception e) {
        }
        return price;
    }

    public static int parseInt(String str) {
        return parseIntOrDefault(str, 0);
    }

    public static long parseLong(String str) {
        return parseLongOrDefault(str, 0);
    }

    /**
     * Rounds half up at scale v3; for example "5" minus "1.255" is 3.745, which at scale 2 becomes
     * 3.75.
     */
    public static BigDecimal subtract(String v1, String v2, int v3) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(v3,
                BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal divide3(String v1, String v2, int v3) {
        return divideWithRounding(v1, v2, v3, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal multiply3(String v1, String v2, int v3) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(v3,
                BigDecimal.ROUND_HALF_UP);
    }

    public static long parseLongOrDefault(String reportAmount, long price) {
        if (StringUtils.isEmpty(reportAmount))
            return price;
        try {
            return new BigDecimal(reportAmount).longValue();
        } catch (Exception e) {
        }
        return price;
    }

    public static float parseFloat(String str) {
        return parseFloatOrDefault(str, 0);
    }

    public static float parseFloatOrDefault(String reportAmount, float price) {
        if (StringUtils.isEmpty(reportAmount))
            return price;
        try {
            return new BigDecimal(reportAmount).floatValue();
        } catch (Exception e) {
        }
        return price;
    }

    public static BigDecimal add(String v1, String v2, int v3) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(v3,
                BigDecimal.ROUND_HALF_UP);
    }

    /**
     * v3 is the scale of the result and v4 the rounding mode; divide3("10", "3", 2) gives 3.33,
     * and a divisor equal to zero throws ArithmeticException.
     */
    public static BigDecimal divideWithRounding(String v1, String v2, int v3, int v4) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), v3, v4);
    }
}
