/*
 * Checks that AesCipher round-trips a query string under one key, and that decrypt returns an
 * empty string when given a different key or a ciphertext whose first character was changed.
 */
package com.ew.commonlogsdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The aggregator's request and reply encryption. */
public class AesCipherTest {

    private static final String KEY = "0123456789abcdef";

    @Test
    public void decryptsWhatItEncryptedAndRefusesOtherKeysOrTampering() {
        String sealed = AesCipher.encrypt("protocol=100002&appid=10001", KEY);
        assertEquals("protocol=100002&appid=10001", AesCipher.decrypt(sealed, KEY));
        assertEquals("", AesCipher.decrypt(sealed, "fedcba9876543210"));
        // Swapping the first character between 0 and 1 changes the ciphertext whatever that
        // character was.
        String tampered = (sealed.charAt(0) == '0' ? "1" : "0") + sealed.substring(1);
        assertEquals("", AesCipher.decrypt(tampered, KEY));
    }
}
