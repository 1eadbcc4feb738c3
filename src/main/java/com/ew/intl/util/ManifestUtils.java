/*
 * Reads typed values from the application's manifest meta-data bundle, which is fetched through
 * PackageManager with GET_META_DATA. Each getter wraps its lookup in a try block and returns a
 * default on failure, such as a missing bundle, a missing key or a value that cannot be parsed.
 * The int, long and float getters parse the string form of the raw value, so both a numeric entry
 * and a string entry are accepted.
 */
package com.ew.intl.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 获取 AndroidManifest 配置信息
 *
 */
public class ManifestUtils {
    private static final String TAG = LogUtils.buildTag("ManifestInfo");

    /**
     * 从 manifest 中获取 String 的数据
     *
     * @param ctx 上下文, 即当前 activity
     * @param key 配置的键, manifest 里面对应 name 相同的值
     * @return String 字符串
     */
    public static String getMetaString(Context ctx, String key) {
        // The result is an empty string, not null, when the key is absent or the lookup fails.
        String ret = "";

        try {
            Object val = getMetaObject(ctx, key);
            if (val != null) {
                ret = String.valueOf(val);
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "getMetaString: error: ", e);
        }

        return ret;
    }

    /**
     * 从 manifest 中获取 Object 类型的结果
     */
    public static Object getMetaObject(Context ctx, String key) {
        Object ret = null;

        try {
            Bundle data = getMetaData(ctx);
            // When the application declares no meta-data, data is null, and the exception leaves
            // ret null.
            ret = data.get(key);
        } catch (Exception exception) {
            //
        }

        return ret;
    }

    /**
     * 从 manifest 中获取整数
     */
    public static int getMetaInt(Context ctx, String key, int defValue) {
        int ret = defValue;

        try {
            Object valObj = getMetaObject(ctx, key);
            // A missing key gives null here, so toString throws and defValue is returned; a value
            // such as 3.5 makes parseInt throw, which also returns defValue.
            String val = valObj.toString();
            ret = Integer.parseInt(val);
        } catch (Exception exception) {
            //
        }

        return ret;
    }

    /**
     * Follows the same pattern as getMetaInt, but parses with Long.parseLong.
     */
    public static long getMetaLong(Context ctx, String key, long defValue) {
        long ret = defValue;

        try {
            Object valObj = getMetaObject(ctx, key);
            String val = valObj.toString();
            ret = Long.parseLong(val);
        } catch (Exception exception) {
            //
        }

        return ret;
    }

    /**
     * Follows the same pattern as getMetaInt, but parses with Float.parseFloat.
     */
    public static float getMetaFloat(Context ctx, String key, float defValue) {
        float ret = defValue;

        try {
            Object valObj = getMetaObject(ctx, key);
            String val = valObj.toString();
            ret = Float.parseFloat(val);
        } catch (Exception exception) {
            //
        }

        return ret;
    }

    /**
     * 从 manifest 中获取布尔值
     */
    public static boolean getMetaBoolean(Context ctx, String key, boolean defValue) {
        boolean ret = defValue;

        try {
            Bundle data = getMetaData(ctx);
            // Bundle.getBoolean returns ret when the key is missing or its value is not a boolean;
            // a string such as "true" is not converted.
            ret = data.getBoolean(key, ret);
        } catch (Exception exception) {
            //
        }

        return ret;
    }

    private static Bundle getMetaData(Context ctx) throws Exception {
        PackageManager packageManager = ctx.getPackageManager();
        String packageName = ctx.getPackageName();
        ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        return info.metaData;
    }
}
