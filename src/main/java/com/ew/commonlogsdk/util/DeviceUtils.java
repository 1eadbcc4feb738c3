package com.ew.commonlogsdk.util;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getFactory() {
        return Build.MANUFACTURER;
    }

    /**
     * The advertising id, or "" when it can't be had. It blocks: call it off the main thread.
     */
    public static String getAdvertisingId(Context context) {
        try {
            // Any failure, including a null id, gives "", so callers never get null.
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
