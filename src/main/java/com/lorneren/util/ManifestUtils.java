/*
 * Reads meta-data values declared for the application in its manifest, fetched through
 * PackageManager with GET_META_DATA on every call. Each typed getter converts the raw value and
 * returns the caller's default on any failure. That includes a missing key, and an application
 * with no meta-data at all, where the metaData bundle is null.
 */
package com.lorneren.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtils {
    private static final String TAG = LogUtils.makeTag("ManifestInfo");

    public static String getManifestString(Context context, String key) {
        return getManifestString(context, key, "");
    }

    public static Object getMetaData(Context context, String key) {
        try {
            return getMetaBundle(context).get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getManifestString(Context context, String key,
            String defaultValue) {
        try {
            // Any non-null value is turned into text with String.valueOf, so an integer meta-data
            // value 5 returns "5"; only a missing value falls back to the default.
            Object metaValue = getMetaData(context, key);
            if (metaValue != null)
                defaultValue = String.valueOf(metaValue);
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static int getManifestInt(Context context, String key, int defaultValue) {
        try {
            // Parses the value's text, so a value stored as 5.0 gives "5.0", which
            // Integer.parseInt rejects, and the default is returned.
            return Integer.parseInt(getMetaData(context, key).toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }
    public static long getManifestLong(Context context, String key, long defaultValue) {
        try {
            return Long.parseLong(getMetaData(context, key).toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float getManifestFloat(Context context, String key, float defaultValue) {
        try {
            return Float.parseFloat(getMetaData(context, key).toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getManifestBoolean(Context context, String key,
            boolean defaultValue) {
        try {
            // Reads the bundle directly, so only a value stored as a boolean counts; any other
            // type gives the default.
            return getMetaBundle(context).getBoolean(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static Bundle getMetaBundle(Context context) throws Exception {
        ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
        return appInfo.metaData;
    }

}
