package com.ew.commonlogsdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class HashUtils {

    private HashUtils() {
    }

    /**
     * An unavailable algorithm gives "" instead of throwing.
     */
    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return AesCipher.bytesToHex(bytes).toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * SHA-256 of the text, in lower-case hex.
     */
    public static String hash(String text) {
        // 64 hex characters.
        return digest("SHA-256", text);
    }

    /**
     * MD5 of the text, in lower-case hex: a short key.
     */
    public static String hashForKey(String text) {
        // 32 hex characters.
        return digest("MD5", text);
    }
}
