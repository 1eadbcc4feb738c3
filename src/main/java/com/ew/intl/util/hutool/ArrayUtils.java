/*
 * Null-safe array helpers: emptiness and array-type checks, and text for any array.
 */
package com.ew.intl.util.hutool;

import java.util.Arrays;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(Object[] array) {
        // Null and zero-length arrays are both empty.
        return array == null || array.length == 0;
    }

    public static boolean isArray(Object obj) {
        return obj != null && obj.getClass().isArray();
    }

    /**
     * "[a, b]" for an array of objects or of primitives.
     */
    public static String arrayToString(Object obj) {
        if (obj instanceof Object[]) {
            // deepToString also prints nested arrays, for example [[1, 2], [3]].
            return Arrays.deepToString((Object[]) obj);
        }
        // Each primitive array type needs its own Arrays.toString overload, so each is tested in
        // turn.
        if (obj instanceof int[]) {
            return Arrays.toString((int[]) obj);
        }
        if (obj instanceof long[]) {
            return Arrays.toString((long[]) obj);
        }
        if (obj instanceof byte[]) {
            return Arrays.toString((byte[]) obj);
        }
        if (obj instanceof char[]) {
            return Arrays.toString((char[]) obj);
        }
        if (obj instanceof double[]) {
            return Arrays.toString((double[]) obj);
        }
        if (obj instanceof float[]) {
            return Arrays.toString((float[]) obj);
        }
        if (obj instanceof short[]) {
            return Arrays.toString((short[]) obj);
        }
        if (obj instanceof boolean[]) {
            return Arrays.toString((boolean[]) obj);
        }
        // A non-array gives its own toString, and null gives "null".
        return String.valueOf(obj);
    }
}
