package com.ew.intl.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Reads screen facts from the context's resources: height in pixels from the display metrics,
 * orientation and size class from the configuration.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenHeight(Context context) {
        // The height in the current orientation, so it changes when the screen is rotated.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * A screen of at least the large size class.
     */
    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout; large and xlarge screens pass, small and normal
        // ones don't.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
