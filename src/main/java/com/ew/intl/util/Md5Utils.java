/*
 * Computes the MD5 digest of a string and formats it as 32 lowercase hex digits; md5Short returns
 * the middle 16 of those digits.
 */
package com.ew.intl.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5算法工具类
 *
 */
public class Md5Utils {

    /**
     * 获取字符串的短MD5值（原MD5值取第9-24位获取）
     *
     * @param source 源字符串
     * @return MD5值
     */
    public static String md5Short(String source) {
        try {
            // Characters 8 through 23 of the hex string.
            return md5Hex(source).substring(8, 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when source is null, because the resulting exception in md5Hex propagates to the
        // catch above.
        return null;
    }

    /**
     * 计算字符串的MD5值
     *
     * @param source 源字符串
     * @return MD5值
     */
    public static String md5Hex(String source) {
        String ret = "";

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            messageDigest.update(source.getBytes());
            byte[] temp = messageDigest.digest();

            StringBuilder stringBuilder = new StringBuilder();
            int i;
            for (byte tmp : temp) {
                // Bytes are signed, so adding 256 maps a negative byte into 0–255; for example, -1
                // becomes 255, which is written as "ff".
                i = tmp;
                if (i < 0) {
                    i += 256;
                }

                // Pads single-digit values, for example 10 becomes "0a", so every byte yields
                // exactly two hex digits.
                if (i < 16) {
                    stringBuilder.append("0");
                }

                stringBuilder.append(Integer.toHexString(i));
            }

            ret = stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static void main(String[] args) {
    }
}
