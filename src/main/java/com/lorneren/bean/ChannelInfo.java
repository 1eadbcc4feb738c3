/*
 * Plain mutable holder for an app id, an app key, an app secret and a channel string, all set by
 * the constructor and replaceable through the void setters.
 */
package com.lorneren.bean;

public class ChannelInfo {
    private String appId;
    private String appKey;
    private String appSecret;
    private String channel;

    public ChannelInfo(String appId, String appKey, String appSecret, String channel) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, so the output is the class name and an identity hash, not
        // the field values.
        return super.toString();
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

}
