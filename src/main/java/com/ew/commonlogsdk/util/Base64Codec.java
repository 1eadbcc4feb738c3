/*
 * Decodes Base64 text held in a char array to bytes with Android's DEFAULT flags.
 */
package com.ew.commonlogsdk.util;

import android.util.Base64;

public final class Base64Codec {

    private Base64Codec() {
    }

    public static byte[] decodeToBytes(char[] chars) {
        return Base64.decode(new String(chars), Base64.DEFAULT);
    }
}
