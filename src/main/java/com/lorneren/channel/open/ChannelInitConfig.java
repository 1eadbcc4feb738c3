/*
 * Mutable holder for the values a channel needs at initialization: eight string fields plus a
 * debug flag that starts false. Each setter stores its value and returns the same instance, so a
 * config can be built in one chained expression, and toString renders every field as text.
 */
package com.lorneren.channel.open;

/**
 * 渠道初始化参数，App Id, Key byUserInfo.当然根据不同渠道情况，对参数做相应扩展即可
 */
public class ChannelInitConfig {
    private String appId;
    private String appKey;
    private String merId;
    private String packetId;
    private String extra;
    private String bizCenter;
    private String gameAreaId;
    private String cpAreaId;

    //是否是debug环境
    private boolean isDebug = false;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBizCenter() {
        return bizCenter;
    }

    public String getCpAreaId() {
        return cpAreaId;
    }

    public String getExtra() {
        return extra;
    }

    public String getGameAreaId() {
        return gameAreaId;
    }

    public String getMerId() {
        return merId;
    }

    public String getPacketId() {
        return packetId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Returns this, e.g. new ChannelInitConfig().setAppId("1").setDebug(true) leaves appId "1" and
     * isDebug true on one object; no value is checked, so null is stored as given.
     */
    public ChannelInitConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ChannelInitConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public ChannelInitConfig setBizCenter(String bizCenter) {
        this.bizCenter = bizCenter;
        return this;
    }

    public ChannelInitConfig setCpAreaId(String cpAreaId) {
        this.cpAreaId = cpAreaId;
        return this;
    }

    public ChannelInitConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public ChannelInitConfig setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public ChannelInitConfig setGameAreaId(String gameAreaId) {
        this.gameAreaId = gameAreaId;
        return this;
    }

    public ChannelInitConfig setMerId(String merId) {
        this.merId = merId;
        return this;
    }

    public ChannelInitConfig setPacketId(String packetId) {
        this.packetId = packetId;
        return this;
    }

    @Override
    public String toString() {
        // Produces a key-and-object fragment rather than a bare object, e.g.
        // "ChannelInitConfig":{"appId":"1",...}; string fields sit inside quotes, so a null
        // appears as "null", while debug is written unquoted as true or false.
        return "\"ChannelInitConfig\":{" +
                "\"appId\":\"" + appId + "\"" +
                ",\"appKey\":\"" + appKey + "\"" +
                ",\"merId\":\"" + merId + "\"" +
                ",\"packetId\":\"" + packetId + "\"" +
                ",\"extra\":\"" + extra + "\"" +
                ",\"debug\":" + isDebug +
                ",\"bizCenter\":\"" + bizCenter + "\"" +
                ",\"gameAreaId\":\"" + gameAreaId + "\"" +
                ",\"cpAreaId\":\"" + cpAreaId + "\"" +
                '}';
    }
}
