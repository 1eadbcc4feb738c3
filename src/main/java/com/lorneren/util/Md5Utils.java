/*
 * Computes MD5 digests of strings, encoded with the platform default charset, and writes them as
 * lowercase hex: md5Hex returns all 32 digits and md5Short the 16 in the middle. main prints the
 * hash of a sample string.
 */
package com.lorneren.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public String value = null;

    public static String md5Short(String key) {
        try {
            MessageDigest md5 = MessageDigest
                    .getInstance("MD5");
            md5.update(key.getBytes());
            byte[] bytes = md5.digest();
            int i = 0;
            StringBuffer buf = new StringBuffer("");
            // Each byte is widened to 0..255 and written as two hex digits: byte -1 becomes 255
            // and "ff", and byte 10 becomes "0a" thanks to the padding zero.
            for (int offset = 0; offset < bytes.length; offset++) {
                i = bytes[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            String md5Str = buf.toString();
            // Keeps hex digits 8 through 23, the middle 16 of the 32; any exception, such as one
            // from a null key, is printed and null is returned.
            return md5Str.substring(8, 24);
        } catch (Exception e) {
            System.out.println(e);
        }
        return null;
    }

    public static String md5Hex(String src) {
        String str = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(src.getBytes());
            byte[] bytes = md5.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < bytes.length; offset++) {
                i = bytes[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            str = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static void main(String[] args) {
        try {
            String resСontent = "test|sffd|sfsdf|11654646|sfesdf3KfdKKKJ";
            String md5Resp = Md5Utils.md5Hex(resСontent);
            System.out.println(md5Resp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
