/*
 * Reads device facts from system settings, ActivityManager and Build, turning missing values into
 * "" rather than null. The serial number and MAC address are always returned as "" without any
 * lookup.
 */
package com.ew.intl.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Reads the device facts DeviceInfo keeps. The MAC address and serial number are no longer open
 * to apps: they are "".
 */
public final class DeviceInfoProvider {

    private DeviceInfoProvider() {
    }

    public static String getDeviceId(Context context) {
        // A null ANDROID_ID becomes "".
        return StringUtils.nullToEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is the device's total memory in bytes.
        return info.totalMem;
    }

    public static String getSerialNumber(Context context) {
        return "";
    }

    public static String getMacAddress() {
        return "";
    }

    public static String getCpuAbi() {
        // The first supported ABI is the device's preferred one; "" when the list is empty.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
