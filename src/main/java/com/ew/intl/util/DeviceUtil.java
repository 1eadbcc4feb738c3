package com.ew.intl.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.lorneren.util.DeviceCompat;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static boolean needRequestRuntimePermission() {
        return DeviceCompat.supportsRuntimePermissions();
    }

    /**
     * Whether the app targets runtime permissions, so ContextCompat's check applies.
     */
    public static boolean useContextCompatCheck(Context context) {
        return DeviceCompat.targetsRuntimePermissions(context);
    }

    public static boolean isAtLeastLollipop() {
        return DeviceCompat.isAtLeastLollipop();
    }

    /**
     * Android 10 and later, unless the app keeps the legacy storage model.
     */
    public static boolean isScopedStorage(Context context) {
        // isExternalStorageLegacy exists only from Q on. The version check runs first, so it is
        // never called on older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
    }

    /**
     * Whether the app can write its own files without a storage permission: its private external
     * folder is there.
     */
    public static boolean isStorageAvailable(Context context) {
        // getExternalFilesDir gives null when shared storage is not mounted.
        return context.getExternalFilesDir(null) != null;
    }
}
