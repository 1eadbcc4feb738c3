/*
 * Startup settings: app id, sign key, packet id, biz center, two area ids and a debug flag. Every
 * setter returns this, so calls can be chained. For example, new
 * InitConfig().setAppId(a).setDebug(true) leaves signKey, packetId and the rest null, with debug
 * true.
 */
package com.ew.intl.open;

public class InitConfig {
    private String appId;
    private String signKey;
    private String packetId;
    private String bizCenter;
    private String cpAreaId;
    private String gameAreaId;
    /**
     * Defaults to false unless a setter call changes it; the String fields default to null.
     */
    private boolean debug;

    public InitConfig() {
    }

    /**
     * Sets only the first three values; bizCenter and both area ids stay null, and debug stays
     * false.
     */
    public InitConfig(String appId, String signKey, String packetId) {
        this.appId = appId;
        this.signKey = signKey;
        this.packetId = packetId;
    }

    public String getAppId() {
        return appId;
    }

    public String getBizCenter() {
        return bizCenter;
    }

    public String getCpAreaId() {
        return cpAreaId;
    }

    public String getGameAreaId() {
        return gameAreaId;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getSignKey() {
        return signKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public InitConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public InitConfig setBizCenter(String bizCenter) {
        this.bizCenter = bizCenter;
        return this;
    }

    public InitConfig setCpAreaId(String cpAreaId) {
        this.cpAreaId = cpAreaId;
        return this;
    }

    public InitConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public InitConfig setGameAreaId(String gameAreaId) {
        this.gameAreaId = gameAreaId;
        return this;
    }

    public InitConfig setPacketId(String packetId) {
        this.packetId = packetId;
        return this;
    }

    public InitConfig setSignKey(String signKey) {
        this.signKey = signKey;
        return this;
    }

    @Override
    public String toString() {
        // Object's toString gives only the class name and hash, so signKey is never printed
        // through it.
        return super.toString();
    }
}
