package com.ew.intl.util;

import com.lorneren.util.ClickGuard;

/**
 * The platform screens' guard against double taps: the aggregator's ClickGuard.
 */
public final class ClickThrottle {

    private ClickThrottle() {
    }

    /**
     * True when this tap came too soon after the last one. Callers then ignore the tap.
     */
    public static boolean isFastClick() {
        return ClickGuard.isFastClick();
    }
}
