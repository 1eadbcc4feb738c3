/*
 * Tells whether the app holds the external-storage write permission.
 */
package com.ew.commonlogsdk.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * A null context counts as not granted instead of throwing.
     */
    public static boolean hasStoragePermission(Context context) {
        return context != null && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
