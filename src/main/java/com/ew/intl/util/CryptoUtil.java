/*
 * Encrypts and decrypts strings with AES, keyed by the UTF-8 bytes of a caller's string key.
 * encrypt and decrypt share one Base64 layout, the 16-byte IV followed by the ciphertext, and both
 * build their Cipher through one helper. decryptLegacy reads Base64 ECB text and reports any
 * failure as an empty string.
 */
package com.ew.intl.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the 16-character keys the SDK passes: AES/CBC/PKCS5Padding with a random IV for each
 * message, the IV and then the ciphertext in one line of Base64. decryptLegacy reads the older
 * AES/ECB form.
 */
public final class CryptoUtil {

    private static final String CBC = "AES/CBC/PKCS5Padding";
    private static final String ECB = "AES/ECB/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    private static Cipher cipher(String transformation, int mode, String key, byte[] iv) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
        // Only the CBC branch builds an IvParameterSpec, because decryptLegacy passes a null iv.
        if (CBC.equals(transformation)) {
            cipher.init(mode, spec, new IvParameterSpec(iv));
        } else {
            cipher.init(mode, spec);
        }
        return cipher;
    }

    public static String encrypt(String data, String key) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        byte[] out = cipher(CBC, Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
        // copyOf puts the IV first and zero-fills the rest, which arraycopy then overwrites. For
        // example, a 5-byte message pads to 16 bytes of ciphertext, giving 32 bytes before Base64.
        byte[] sealed = Arrays.copyOf(iv, IV_LENGTH + out.length);
        System.arraycopy(out, 0, sealed, IV_LENGTH, out.length);
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) throws Exception {
        byte[] sealed = Base64.decode(data, Base64.DEFAULT);
        byte[] iv = Arrays.copyOf(sealed, IV_LENGTH);
        // Input that decodes to fewer than 16 bytes gives a negative length here, so doFinal
        // throws.
        byte[] out = cipher(CBC, Cipher.DECRYPT_MODE, key, iv).doFinal(sealed, IV_LENGTH, sealed.length - IV_LENGTH);
        return new String(out, StandardCharsets.UTF_8);
    }

    /**
     * The older form's text, or "" when it can't be read.
     */
    public static String decryptLegacy(String data, String key) {
        try {
            byte[] out = cipher(ECB, Cipher.DECRYPT_MODE, key, null).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a bad key length or bad padding all return "", the same as an empty
            // plaintext.
            return "";
        }
    }
}
