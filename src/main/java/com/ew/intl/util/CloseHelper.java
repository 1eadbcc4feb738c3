package com.ew.intl.util;

import java.io.Closeable;

public final class CloseHelper {

    private CloseHelper() {
    }

    /**
     * Closes each one that is there, ignoring errors.
     */
    public static void closeQuietly(Closeable... closeables) {
        // Null entries are skipped, and a close that fails does not stop the rest from being
        // closed.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    // nothing to do
                }
            }
        }
    }
}
