package com.lorneren.util;

import android.os.SystemClock;

public final class ClickGuard {

    private static final long MIN_INTERVAL_MILLIS = 500;
    private static long lastClickTime;

    private ClickGuard() {
    }

    /**
     * True for a click that comes sooner than half a second after the last one taken.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The very first click, with the time still 0, always passes. A rejected click doesn't
        // move the window.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MILLIS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
