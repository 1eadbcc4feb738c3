package com.lorneren.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NumberUtils {

    /**
     * Leaves out i, l, o and z; DIGITS likewise leaves out 0 and 1.
     */
    private static final String[] LETTERS = {"a", "b", "c", "d", "e", "f", "g", "h", "j", "k", "m", "n", "p",
            "q", "r", "s", "t", "u", "v", "w", "x", "y"};

    private static final String[] DIGITS = {"2", "3", "4", "5", "6", "7", "8", "9"};

    private static final int DEFAULT_SCALE = 10;

    public static double add(double v1, double v2) {
        // Going through Double.toString uses the shortest decimal text of each double, so add(0.1,
        // 0.2) gives 0.3 instead of the 0.30000000000000004 of plain double addition. NaN or an
        // infinity makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double divide(double v1, double v2) {
        // Uses scale 10, so divide(1, 3) gives 0.3333333333; a zero divisor throws
        // ArithmeticException.
        return divideWithScale(v1, v2, DEFAULT_SCALE);
    }

    public static double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the target scale rounds half up: round(2.345, 2) works on the text
        // "2.345" and gives 2.35.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float parseFloatSafe(String value) {
        if (value == null) {
            value = "";
        }
        // A null or blank value becomes "", which Float.parseFloat rejects, so the stack trace is
        // printed and 0 is returned.
        value = value.trim();

        float result = 0;
        try {
            result = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float toFloat(Object value) {
        if (value != null) {
            try {
                return Float.valueOf(value.toString()).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int longToInt(Long value) {
        if (value != null) {
            try {
                // intValue keeps only the low 32 bits, so 4294967297L becomes 1.
                return value.intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int parseIntSafe(String value) {
        if (value == null) {
            value = "";
        }
        value = value.trim();

        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double divideWithScale(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatBigDecimal(BigDecimal bigDecimal, int fractionDigits) {
        if (bigDecimal == null) {
            bigDecimal = new BigDecimal(0);
        }

        try {
            NumberFormat f = NumberFormat.getInstance();
            f.setMaximumFractionDigits(fractionDigits);
            f.setMinimumFractionDigits(fractionDigits);
            // Output follows the default locale's separators and grouping: 1234.5 with 2 digits
            // gives "1,234.50" under a US locale and "1.234,50" under a German one.
            return f.format(bigDecimal).toString();
        } catch (NumberFormatException e) {
            throw new NumberFormatException(e.toString());
        }
    }

    public static String formatFloat(float f, int fractionDigits) {
        NumberFormat fc = NumberFormat.getInstance();
        fc.setMaximumFractionDigits(fractionDigits);
        fc.setMinimumFractionDigits(fractionDigits);
        return fc.format(f).toString();
    }

    public static long toLong(Object value) {
        try {
            if (value == null || value.toString().equals("")) {
                return 0;
            } else {
                // A value with a fraction or outside the long range, such as "12.5", also returns
                // 0.
                return Long.parseLong(value.toString());
            }
        } catch (Exception e) {

        }

        return 0;

    }


    public static BigDecimal toBigDecimalSafe(Object value) {
        BigDecimal result = new BigDecimal("0");
        if (value == null || value.toString().equals("")) {
            return result;
        } else {
            // There is no catch here, so a non-numeric value such as "abc" throws
            // NumberFormatException to the caller.
            result = new BigDecimal(value.toString());
            return result;
        }

    }


    public static BigDecimal toBigDecimal(String value) {
        try {
            // Unlike toBigDecimalSafe, a malformed value gives 0 instead of throwing.
            if (value == null) value = "0";
            BigDecimal bmoney = new BigDecimal(value);
            return bmoney;
        } catch (NumberFormatException e) {
            BigDecimal bmoney = new BigDecimal(0);
            return bmoney;
        }
    }

    public static int toInt(Object value) {
        if (value == null || value.toString().equals("")) {
            return 0;
        } else {
            // Integer.valueOf throws NumberFormatException for any text that is not a whole number
            // in the int range.
            return Integer.valueOf(value.toString()).intValue();
        }

    }

    public static long toLongOrDefault(Object value, Long defaultValue) {
        long _value = toLong(value);
        // A real zero cannot be told apart from a failed parse, so "0", "" and "abc" all return
        // defaultValue.
        return _value == 0 ? defaultValue : _value;
    }

    public static String toDecimalString(Object value) {
        BigDecimal result = new BigDecimal("0");
        if (value == null || value.toString().equals("")) {
            result = new BigDecimal("0");
        } else {
            result = new BigDecimal(value.toString());
        }
        // BigDecimal.toString can use exponent notation, so the input "1E+3" comes back as "1E+3".
        return result.toString();
    }

    public static int toIntSafe(Object value) {
        try {
            if (value == null || value.toString().equals("")) {
                return 0;
            } else {
                return Integer.parseInt(value.toString());
            }
        } catch (Exception e) {

        }

        return 0;

    }

    public static double roundToThreeDecimals(Double value) {
        if (value == null) {
            return 0.0;
        }
        // Formatted with a point as the decimal separator, whatever the locale, so that
        // Double.valueOf can parse it back.
        DecimalFormat df1 = new DecimalFormat("#.000", DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat rounds half-even by default, and the pattern drops a zero integer part, so
        // 0.5 is formatted as ".500", which Double.valueOf still reads as 0.5.
        return Double.valueOf(df1.format(value));
    }

    public static double toDouble(Object value) {
        double result = 0;
        if (value != null) {
            try {
                result = Double.parseDouble(value.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static double parseDouble(String value) {
        if (value == null) {
            value = "";
        }
        value = value.trim();

        double result = 0;
        try {
            result = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDouble(double d, int fractionDigits) {
        NumberFormat fc = NumberFormat.getInstance();
        fc.setMaximumFractionDigits(fractionDigits);
        fc.setMinimumFractionDigits(fractionDigits);
        return fc.format(d).toString();
    }

    public static double parseLocalizedDouble(String value) {
        NumberFormat formatter = NumberFormat.getInstance();
        double dv = 0;
        try {
            // NumberFormat.parse reads only the leading number in the default locale, so "12.5kg"
            // gives 12.5 under a US locale; text with no leading number prints the trace and
            // returns 0.
            dv = formatter.parse(value).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dv;
    }

    public static float parseLocalizedFloat(String value) {
        NumberFormat formatter = NumberFormat.getInstance();
        float fv = 0;
        try {
            fv = formatter.parse(value).floatValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fv;
    }

    public static String randomString(int n, boolean alpha) {
        double d = 0.0d;
        StringBuilder sb = new StringBuilder();

        // With alpha false every character comes from DIGITS.
        for (int i = 0; i < n; i++) {
            d = Math.random();

            // A random value below 0.5 picks a letter, otherwise a digit; a second random value
            // picks which one.
            if (alpha && d < 0.5d) {
                sb.append(LETTERS[Double.valueOf(Math.random() * LETTERS.length)
                        .intValue()]);
            } else {
                // Math.random() times the table length stays below that length, so the index falls
                // within the table, 0 to 7 for DIGITS.
                sb.append(DIGITS[Double.valueOf(Math.random() * DIGITS.length)
                        .intValue()]);
            }
        }

        return sb.toString();
    }


    public static short parseShortSafe(String value) {
        if (value == null) {
            value = "";
        }
        value = value.trim();

        short result = 0;
        try {
            // A value outside the short range, such as "40000", fails to parse and returns 0.
            result = Short.parseShort(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long parseLongSafe(String value) {
        if (value == null) {
            value = "";
        }
        value = value.trim();

        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

}
