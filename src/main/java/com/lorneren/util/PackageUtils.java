/*
 * Gives the package name of the SDK's app context, or of the current context while the app context
 * is null.
 */
package com.lorneren.util;

import com.lorneren.logic.SdkUtils;

public final class PackageUtils {

    private PackageUtils() {
    }

    public static String getPackageName() {
        return SdkUtils.getAppContext() != null ? SdkUtils.getAppContext().getPackageName()
                : SdkUtils.getCurrentContext().getPackageName();
    }
}
