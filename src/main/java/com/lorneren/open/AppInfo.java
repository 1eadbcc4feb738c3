/*
 * Holds app and device details as a plain mutable bean, with one getter and one setter per field
 * and no checks or conversions. Fields never set read back as null for Strings and 0 for ints.
 * Versions come in pairs of a String name and an int code, for the SDK, the app and the system.
 */
package com.lorneren.open;

/**
 * 应用与设备信息
 */
public class AppInfo {

    private String deviceId;
    private String deviceModel;
    private String networkType;
    /**
     * Kept as a String exactly as given; nothing here checks its format.
     */
    private String macAddress;
    /**
     * One String for the whole resolution, not separate width and height.
     */
    private String resolution;
    /**
     * The int code can be compared as a number, unlike sdkVersionName.
     */
    private int sdkVersionCode;
    private String sdkVersionName;
    private String appVersionName;
    private int appVersionCode;
    /**
     * The system version as text, paired with sysVersionCode below.
     */
    private String sysVersionName;
    private int sysVersionCode;
    /**
     * An int code, not a locale String; 0 until set.
     */
    private int language;
    /**
     * Country as a String code, kept apart from the numeric language.
     */
    private String countryCode;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getSysVersionName() {
        return sysVersionName;
    }

    public void setSysVersionName(String sysVersionName) {
        this.sysVersionName = sysVersionName;
    }

    public int getSysVersionCode() {
        return sysVersionCode;
    }

    public void setSysVersionCode(int sysVersionCode) {
        this.sysVersionCode = sysVersionCode;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
