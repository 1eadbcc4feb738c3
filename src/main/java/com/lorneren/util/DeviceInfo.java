/*
 * A singleton that reads device and app facts on demand, through the SDK's app context or the
 * current context while that is null. getDeviceCode picks one of three forms by the configured
 * type. The version getters share a single package lookup and fall back to "" or 0 when it fails.
 */
package com.lorneren.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.pm.PackageInfoCompat;

import com.lorneren.bigdata.event.BigDataEventManager;
import com.lorneren.logic.SdkConfig;
import com.lorneren.logic.SdkUtils;

/**
 * Device and app facts for requests and events, read from the SDK's app context.
 */
public final class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        // Both contexts are read again on each call, so the fallback applies only while the app
        // context is null.
        return SdkUtils.getAppContext() != null ? SdkUtils.getAppContext() : SdkUtils.getCurrentContext();
    }

    private PackageInfo packageInfo() {
        try {
            // Flags 0 asks for the basic package info only, and any failure gives null, which the
            // version getters turn into "" or 0.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The secure setting can be null, so it is mapped to "".
        return StringUtils.nullToEmpty(id);
    }

    public String getDeviceId() {
        return getAndroidId();
    }

    /**
     * The device code the manifest's EW_DEVICE_CODE_TYPE asks for: 1 the device id, 2 its MD5,
     * 3 the event log's device id.
     */
    public String getDeviceCode() {
        // Any other type, including an unset one, falls to the default branch and returns the
        // plain device id.
        switch (SdkConfig.getInstance().getDeviceCodeType()) {
            case 2:
                // Type 2 hashes the same Android id that getDeviceId returns.
                return Md5Utils.md5Hex(getDeviceId());
            case 3:
                return BigDataEventManager.getInstance().getDid();
            default:
                return getDeviceId();
        }
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getDeviceModel() {
        // The manufacturer and the model, joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getPlatform() {
        return "android";
    }

    public String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getSysVersionName() {
        return Build.VERSION.RELEASE;
    }

    public int getSysVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    @SuppressWarnings("deprecation")
    public String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing Wi-Fi service or connection info throws inside the try and gives "".
            return StringUtils.nullToEmpty(wifi.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : StringUtils.nullToEmpty(info.versionName);
    }

    public long getVersionCode() {
        PackageInfo info = packageInfo();
        // PackageInfoCompat gives the long version code on every API level.
        return info == null ? 0 : PackageInfoCompat.getLongVersionCode(info);
    }

    public String getAppVersionName() {
        return getVersionName();
    }

    public long getAppVersionCode() {
        return getVersionCode();
    }

    public String getGameVersion() {
        return getVersionName();
    }

    public long getGameVersionCode() {
        return getVersionCode();
    }
}
