package com.ew.intl.util;

import android.content.Context;

public final class DimensionUtils {

    private DimensionUtils() {
    }

    /**
     * The size in pixels as dip on this screen.
     */
    public static float toDipSize(Context context, int px) {
        // At density 2.0, 90 px gives 45 dip. The result is not rounded.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
