/*
 * Converts dp to pixels by multiplying by the screen density, without rounding; 10 dp at density
 * 2.0 gives 20.0 px.
 */
package com.ew.intl.util;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
