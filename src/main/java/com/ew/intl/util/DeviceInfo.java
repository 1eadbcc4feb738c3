/*
 * Process-wide lazy cache of device and app facts. Each getter fetches its value once, through
 * DeviceInfoProvider or the current SDK context, and keeps it in a field for later calls.
 * getUniqueId picks which identifier the SDK reports, as set by SdkConfig's device code type, and
 * may derive and cache an encoded form of the device id.
 */
package com.ew.intl.util;

import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;

/**
 * <b>功能描述：</b>设备信息<br>
 */
public class DeviceInfo {
    private static final String TAG = LogUtils.buildTag("k");
    /**
     * Declared volatile so the double-checked locking in getInstance does not hand out a
     * half-built instance.
     */
    private static volatile DeviceInfo instance;
    private String deviceId;
    private long totalMemory;
    private String serialNumber;
    private String packageName;
    private String macAddress;
    private String model;
    private int sdkVersion;
    private String brand;
    private String cpuAbi;
    private String uuid;

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    public String getDeviceId() {
        // Caching keys off null, so a provider that returns null is asked again on every call; the
        // other String getters behave the same way.
        if (deviceId == null) {
            deviceId = DeviceInfoProvider.getDeviceId(SdkHelper.getCurrentContext());
        }
        return deviceId;
    }

    public long getTotalMemory() {
        // Zero, which is the field's default, and negative results both trigger another lookup.
        if (totalMemory < 1) {
            totalMemory = DeviceInfoProvider.getTotalMemory(SdkHelper.getCurrentContext());
        }
        return totalMemory;
    }

    public String getSerialNumber() {
        if (serialNumber == null) {
            serialNumber = DeviceInfoProvider.getSerialNumber(SdkHelper.getCurrentContext());
        }

        return serialNumber;
    }

    public String getPackageName() {
        if (packageName == null) {
            packageName = SdkHelper.getCurrentContext().getPackageName();
        }

        return packageName;
    }

    public String getMacAddress() {
        if (macAddress == null) {
            macAddress = DeviceInfoProvider.getMacAddress();
        }

        return macAddress;
    }

    public String getCpuAbi() {
        if (cpuAbi == null) {
            cpuAbi = DeviceInfoProvider.getCpuAbi();
        }

        return cpuAbi;
    }

    public String getModel() {
        if (model == null) {
            model = DeviceInfoProvider.getModel();
        }

        return model;
    }

    public int getSdkVersion() {
        // The level is fetched again while the cached value is 19 or below, which includes the
        // initial 0, so only values above 19 stay cached.
        if (sdkVersion <= 19) {
            sdkVersion = DeviceInfoProvider.getSdkVersion();
        }

        return sdkVersion;
    }

    public String getBrand() {
        if (brand == null) {
            brand = DeviceInfoProvider.getBrand();
        }

        return brand;
    }
    
    /**
     * Version name and code are read fresh on each call, not cached.
     */
    public String getVersionName() {
        return AppUtils.getVersionName(SdkHelper.getCurrentContext());
    }

    public long getVersionCode() {
        return AppUtils.getVersionCode(SdkHelper.getCurrentContext());
    }

    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getPlat() {
        return "android";
    }

    public String getUniqueId(){
        String uniqueId;
        // Type 1 returns the raw device id, 2 an IdEncoder form of it cached in uuid, and 3 the id
        // kept by BigDataBehaviourManager; any other value throws.
        switch (SdkConfig.getInstance().getDeviceCodeType()){
            case 1:
                uniqueId = getDeviceId();
                break;
            case 2:
                if(uuid == null){
                    uuid = IdEncoder.encode(getDeviceId());
                }
                uniqueId = uuid;
                break;
            case 3:
                uniqueId = BigDataBehaviourManager.getInstance().getDeviceId();
                break;
            default:
                throw new RuntimeException("unknown device code type");
        }
        return uniqueId;
    }
}
