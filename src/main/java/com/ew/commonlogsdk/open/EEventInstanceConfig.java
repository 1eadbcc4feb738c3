package com.ew.commonlogsdk.open;

/**
 * The app key and secret one event-log instance reports under.
 */
public class EEventInstanceConfig {

    /**
     * EEventSDK keeps one instance per appkey; appsec only feeds the sign.
     */
    private String appkey;
    private String appsec;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAppsec() {
        return appsec;
    }

    public void setAppsec(String appsec) {
        this.appsec = appsec;
    }
}
