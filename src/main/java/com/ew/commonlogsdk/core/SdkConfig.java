package com.ew.commonlogsdk.core;

import com.ew.commonlogsdk.util.PrefsStore;

/**
 * The event-log SDK's lasting settings: the raw device id the did is made from.
 */
public final class SdkConfig {

    private static final String DID_KEY = "sdk_raw_did";
    /**
     * Created eagerly; every caller shares this one instance.
     */
    private static final SdkConfig INSTANCE = new SdkConfig();

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Gives "" when no did was stored, through PrefsStore's default.
     */
    public String getDid() {
        return PrefsStore.getString(DID_KEY);
    }

    public void setDid(String did) {
        // Stored with apply(), so the disk write may finish later.
        PrefsStore.putString(DID_KEY, did);
    }
}
