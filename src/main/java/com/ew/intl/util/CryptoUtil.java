package com.ew.intl.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the 16-character keys the SDK passes: AES/CBC/PKCS5Padding, the key's bytes also the
 * IV, the result in one line of Base64. decryptLegacy reads the older AES/ECB form.
 */
public final class CryptoUtil {

    private static final String CBC = "AES/CBC/PKCS5Padding";
    private static final String ECB = "AES/ECB/PKCS5Padding";

    private CryptoUtil() {
    }

    private static Cipher cipher(String transformation, int mode, String key) throws Exception {
        // AES needs the key's UTF-8 bytes to be 16, 24 or 32 long. A 16-character ASCII key gives
        // 16 bytes, so AES-128.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
        if (CBC.equals(transformation)) {
            // The IV is the key's first 16 bytes, so a key shorter than 16 bytes throws here.
            cipher.init(mode, spec, new IvParameterSpec(keyBytes, 0, 16));
        } else {
            cipher.init(mode, spec);
        }
        return cipher;
    }

    public static String encrypt(String data, String key) throws Exception {
        byte[] out = cipher(CBC, Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) throws Exception {
        // Base64.DEFAULT reads both the NO_WRAP output of encrypt and line-wrapped text.
        byte[] out = cipher(CBC, Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }

    /**
     * The older form's text, or "" when it can't be read.
     */
    public static String decryptLegacy(String data, String key) {
        // Unlike decrypt, every failure here, including a wrong key or bad Base64, gives ""
        // instead of throwing.
        try {
            byte[] out = cipher(ECB, Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
