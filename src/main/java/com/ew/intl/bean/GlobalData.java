/*
 * Holds session-wide state: the app id, game key, locale fields, channel, server URL, init data,
 * login token, user data, third-party login setup, product list and the terms and privacy
 * acceptance flags. getUserData and getPlatInitData create an empty object on their first read, so
 * they never return null. The other object getters return null until their setters run.
 * setLanguage, setCountry and setRegion return this, so calls to them can be chained.
 */
package com.ew.intl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 全局数据
 */
public class GlobalData implements Serializable {

    private static final long VERSION = 1L;

    /**
     * app Id
     */
    private String appId;

    /**
     * game key
     */
    private String gameKey;

    /**
     * language
     */
    private String language;

    /**
     * country
     */
    private String country;

    /**
     * region
     */
    private String region;

    /**
     * channel name
     */
    private String channelName;

    /**
     * init data
     */
    private InitData initData;

    /**
     * 是否登录
     */
    private boolean loggedIn;

    /**
     * token
     */
    private String token;

    /**
     * 用户数据
     */
    private UserData userData;

    /**
     * 三方登录配置数据
     */
    private ThirdLoginConfig thirdLoginConfig;

    /**
     * Server address kept through setServerUrl, apart from the hosts held in InitData.
     */
    private String serverUrl;

    /**
     * Acceptance flags for the terms of use and the privacy policy, each with its own getter and
     * setter and false by default.
     */
    private boolean termsAccepted;

    private boolean privacyAccepted;

    /**
     * 商品信息列表
     */
    private List<SdkProductInfo> sdkProductInfos;

    /**
     * getPlatInitData creates this lazily when it is still null.
     */
    private PlatInitData platInitData;

    public void setInitData(InitData initData) {
        this.initData = initData;
    }

    public void setPrivacyAccepted(boolean privacyAccepted) {
        this.privacyAccepted = privacyAccepted;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public String getLanguage() {
        return language;
    }

    public InitData getInitData() {
        return initData;
    }

    public String getAppId() {
        return appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

    /**
     * The first call creates and stores an empty PlatInitData. Later calls return that same
     * instance, so changes made to it remain in this object.
     */
    public PlatInitData getPlatInitData() {
        if (platInitData == null) {
            platInitData = new PlatInitData();
        }
        return platInitData;
    }

    public List<SdkProductInfo> getSdkProductInfos() {
        return sdkProductInfos;
    }

    public String getGameKey() {
        return gameKey;
    }

    public ThirdLoginConfig getThirdLoginConfig() {
        return thirdLoginConfig;
    }

    /**
     * Uses the same lazy creation as getPlatInitData. If setUserData(null) is called, the next
     * read stores and returns a new, empty UserData.
     */
    public UserData getUserData() {
        if (userData == null) {
            userData = new UserData();
        }
        return userData;
    }

    /**
     * Returns the loggedIn field, the same flag that setDebug writes.
     */
    public boolean isDebug() {
        return loggedIn;
    }

    public boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Returns this so the locale setters can be chained, for example
     * setLanguage(a).setCountry(b).setRegion(c).
     */
    public GlobalData setLanguage(String language) {
        this.language = language;
        return this;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getToken() {
        return token;
    }

    public void setSdkProductInfos(List<SdkProductInfo> sdkProductInfos) {
        this.sdkProductInfos = sdkProductInfos;
    }

    public GlobalData setCountry(String country) {
        this.country = country;
        return this;
    }

    public GlobalData setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Writes the loggedIn field, which isDebug reads back.
     */
    public void setDebug(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setThirdLoginConfig(ThirdLoginConfig thirdLoginConfig) {
        this.thirdLoginConfig = thirdLoginConfig;
    }

    public void setPlatInitData(PlatInitData platInitData) {
        this.platInitData = platInitData;
    }
}
