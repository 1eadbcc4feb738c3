/*
 * Version checks for runtime permissions (API 23, M) and for Lollipop, against either the device
 * or the app's target SDK.
 */
package com.lorneren.util;

import android.content.Context;
import android.os.Build;

public final class DeviceCompat {

    private DeviceCompat() {
    }

    public static boolean supportsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean targetsRuntimePermissions(Context context) {
        // Reads the app's declared target SDK rather than the device's version.
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
