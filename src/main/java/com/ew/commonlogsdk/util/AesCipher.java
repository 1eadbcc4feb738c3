/*
 * Encrypts and decrypts strings with AES in GCM mode and carries the ciphertext as hex text. The
 * public encrypt and decrypt wrappers call the private GCM routines, print any exception and
 * return an empty string instead of throwing. Both directions build the key and the GCM parameters
 * from the same key string, so a value only decrypts with the key string that encrypted it. The
 * hex helpers convert the ciphertext between bytes and two characters per byte.
 */
package com.ew.commonlogsdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static final String AES_ALGORITHM = "AES"; // 使用AES算法
    private static final String AES_GCM_TRANSFORMATION = "AES/GCM/NoPadding"; // GCM模式
    /**
     * Tag length in bits: 8 * 15 = 120, so each ciphertext ends with 15 tag bytes.
     */
    private static final int GCM_TAG_LENGTH = 8 * 15;

    /**
     * 将16进制字符串转换成字节数组
     *
     * @param hexString
     * @return 长度为奇数或为null时返回null
     */
    public static byte[] hexToBytes(String hexString) {

        if (hexString == null) {
            return null;
        }
        int len = hexString.length();
        // An odd length cannot pair into bytes. Non-hex characters are not checked and make
        // Integer.parseInt throw.
        if (len % 2 == 1) {
            return null;
        }
        int resutlLen = len / 2;
        byte[] result = new byte[resutlLen];
        for (int i = 0; i != resutlLen; i++) {
            String val = hexString.substring(i * 2, i * 2 + 2);
            // Each pair is parsed as 0..255 and narrowed to a signed byte. For example, "0aff"
            // gives "0a" as 10 and "ff" as 255, which becomes (byte) -1.
            result[i] = (byte) Integer.parseInt(val, 16);
        }
        return result;
    }

    /**
     * 字节转换成Hex
     * @param input
     * @return 大写的Hex字符串
     */
    public static String bytesToHex(byte[] input) {
        String strHex = "";
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < input.length; n++) {
            // Masking with 0xFF maps negative bytes to 0..255, so byte -1 becomes "ff" rather than
            // a sign-extended eight-digit string.
            strHex = Integer.toHexString(input[n] & 0xFF);
            sb.append((strHex.length() == 1) ? "0" + strHex : strHex); // 每个字节由两个字符表示，位数不够，高位补0
        }
        // Output is upper case, but encryptAesGcm lowercases it again. hexToBytes accepts either
        // case.
        return sb.toString().toUpperCase();
    }

    /**
     * AES-GCM加密
     */
    private static String encryptAesGcm(String input, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION);
        // getBytes uses the platform default charset. AES needs the key to be 16, 24 or 32 bytes,
        // or init throws and encrypt returns "".
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), AES_ALGORITHM);
        GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(GCM_TAG_LENGTH, key.getBytes()); // 120-bit tag, key bytes as IV
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, gcmParameterSpec);
        // The output holds the ciphertext followed by the 15-byte tag. A 5-byte input gives 20
        // bytes, which is 40 hex characters.
        byte[] cipherText = cipher.doFinal(input.getBytes());
        return bytesToHex(cipherText).toLowerCase();
    }

    public static String encrypt(String input, String key) {

        try {
            return encryptAesGcm(input, key);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return "";
    }

    /**
     * AES-GCM解密
     */
    private static String decryptAesGcm(String enc, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), AES_ALGORITHM);
        GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(GCM_TAG_LENGTH, key.getBytes()); // 120-bit tag, key bytes as IV

        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, gcmParameterSpec);

        // Malformed hex, a wrong key or altered ciphertext makes this throw, and decrypt then
        // returns "".
        byte[] cipherText = cipher.doFinal(hexToBytes(enc));

        // Decodes with the default charset, which matches the getBytes call used when encrypting.
        return new String(cipherText);
    }

    public static String decrypt(String enc, String key) {

        try {
            return decryptAesGcm(enc, key);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return "";
    }

}
