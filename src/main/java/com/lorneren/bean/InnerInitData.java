/*
 * Serializable bag of init settings: eleven URL strings, a timeout, a retry count, a poll
 * interval, debug and server-enabled flags, a game id, an app secret and popup data. Every field
 * has a plain setter, but several getters read a field under another name: getAppId returns
 * loginUrl, getExtra returns logUrl, getGameUrl returns areaUrl, getMerId returns cdnUrl and
 * getAppKey returns payUrl. Callers must match setters to these getters by field, not by name.
 */
package com.lorneren.bean;

import java.io.Serializable;

public class InnerInitData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String hostUrl;
    private String domainUrl;
    private String cdnUrl;
    private String apiUrl;
    private String payUrl;
    private String loginUrl;
    private String logUrl;
    private String configUrl;
    private String areaUrl;
    private String globalUrl;
    private String versionUrl;

    /**
     * The numeric settings default to 0, and the class does not check their range or unit.
     */
    private int timeout;
    private int retryCount;

    private boolean debug;
    private String gameId;
    private String appSecret;

    private PopupData popupData;

    private int pollInterval;
    private boolean serverEnabled;

    /**
     * Backed by loginUrl, so only setLoginUrl changes what this returns.
     */
    public String getAppId() {
        return loginUrl;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Backed by logUrl and written through setLogUrl.
     */
    public String getExtra() {
        return logUrl;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Backed by areaUrl and written through setAreaUrl.
     */
    public String getGameUrl() {
        return areaUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Backed by cdnUrl and written through setCdnUrl.
     */
    public String getMerId() {
        return cdnUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getGlobalUrl() {
        return globalUrl;
    }

    public boolean isServerEnabled() {
        return serverEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    @Override
    public String toString() {
        // Object's identity-based toString.
        return super.toString();
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    /**
     * Backed by payUrl and written through setPayUrl.
     */
    public String getAppKey() {
        return payUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    /**
     * Null until setPopupData is called.
     */
    public PopupData getPopupData() {
        return popupData;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    public void setGlobalUrl(String globalUrl) {
        this.globalUrl = globalUrl;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setPollInterval(int pollInterval) {
        this.pollInterval = pollInterval;
    }

    public void setServerEnabled(boolean serverEnabled) {
        this.serverEnabled = serverEnabled;
    }

    public void setPopupData(PopupData popupData) {
        this.popupData = popupData;
    }

}
