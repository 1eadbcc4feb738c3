/*
 * Holds the configuration the app is started with. This covers identity values such as the app
 * key, channel and platform id, and service hosts. It also holds URLs for logging, the CDN,
 * policy, terms, help, forum, customer service, notices, banners and reporting, plus feature
 * flags, a numeric login type and a map of customised rules. It is a plain holder, so every field
 * except the rule map keeps its Java default until its setter runs. The constructor gives the rule
 * map an empty HashMap, so getCustomizeRules returns a usable map until setCustomizeRules replaces
 * it.
 */
package com.ew.intl.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 应用初始化数据
 */
public class InitData implements Serializable {
    private static final long VERSION = 1L;

    /**
     * 应用ID
     */
    private String appKey;

    /**
     * 应用渠道
     */
    private String channelId;

    /**
     * platformId
     */
    private String platformId;

    /**
     * 日志domain
     */
    private String logUrl;

    /**
     * server domain
     */
    private String serverHost;

    /**
     * apiHost domain
     */
    private String apiHost;

    /**
     * Debug模式
     */
    private boolean debugMode;

    /**
     * cdn url
     */
    private String cdnUrl;

    /**
     * push token
     */
    private String pushToken;

    /**
     * Returned by getPolicyUrl; like the other URL fields it stays null until its setter runs.
     */
    private String policyUrl;

    /**
     * 是否需要实名认证
     */
    private boolean realNameRequired;

    /**
     * google登录
     */
    private boolean googleEnabled;

    /**
     * 客服url
     */
    private String customerUrl;

    /**
     * 短信
     */
    private boolean smsEnabled;

    /**
     * 使用协议url
     */
    private String termsUrl;

    /**
     * 帮助url
     */
    private String helpUrl;

    /**
     * bbs url
     */
    private String forumUrl;

    /**
     * CP中心
     */
    private String cpUrl;

    /**
     * 游戏官网
     */
    private String gameUrl;

    /**
     * 登录方式
     */
    private int loginType;
    /**
     * 公告url
     */
    private String noticeUrl;

    /**
     * 轮播图url
     */
    private String bannerUrl;

    /**
     * 是否支持三方登录
     */
    private boolean thirdLoginEnabled;

    /**
     * 上报url
     */
    private String reportUrl;

    /**
     * 定制规则
     */
    private Map<String, CustomizeRuleData> customizeRules;

    /**
     * Only the rule map is set here; strings stay null, booleans false and loginType 0.
     */
    public InitData() {
        customizeRules = new HashMap<>();
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setRealNameRequired(boolean realNameRequired) {
        this.realNameRequired = realNameRequired;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    /**
     * A plain int that is 0 until setLoginType runs; this class gives its values no meaning.
     */
    public int getLoginType() {
        return loginType;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public String getServerHost() {
        return serverHost;
    }

    public String getApiHost() {
        return apiHost;
    }

    /**
     * Uses Object's default text, so logs show the class name and hash code, not the field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public boolean isSmsEnabled() {
        return smsEnabled;
    }

    public boolean isThirdLoginEnabled() {
        return thirdLoginEnabled;
    }

    /**
     * This flag is separate from GlobalData's isDebug, which reads a field held by GlobalData
     * itself.
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isRealNameRequired() {
        return realNameRequired;
    }

    /**
     * Read exactly as stored; ThirdLoginConfig.create takes its login switches from SdkConfig, not
     * from these flags.
     */
    public boolean isGoogleEnabled() {
        return googleEnabled;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setCpUrl(String cpUrl) {
        this.cpUrl = cpUrl;
    }

    public String getCpUrl() {
        return cpUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void setForumUrl(String forumUrl) {
        this.forumUrl = forumUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    /**
     * PlatUAConfig.createDefault uses this as the URL of its second default item.
     */
    public String getForumUrl() {
        return forumUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    /**
     * PlatUAConfig.createDefault uses this as the URL of its first default item.
     */
    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setThirdLoginEnabled(boolean thirdLoginEnabled) {
        this.thirdLoginEnabled = thirdLoginEnabled;
    }

    /**
     * Returns the stored map itself, not a copy, so callers that add or remove rules change this
     * object. Keys are strings, and each value also carries its own key field.
     */
    public Map<String, CustomizeRuleData> getCustomizeRules() {
        return customizeRules;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setGoogleEnabled(boolean googleEnabled) {
        this.googleEnabled = googleEnabled;
    }

    public void setSmsEnabled(boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    /**
     * Replaces the whole map; passing null makes getCustomizeRules return null from then on.
     */
    public void setCustomizeRules(Map<String, CustomizeRuleData> customizeRules) {
        this.customizeRules = customizeRules;
    }
}
