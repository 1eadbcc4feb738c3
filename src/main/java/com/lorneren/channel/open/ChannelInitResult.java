/*
 * Result object a channel passes on a successful init, carrying four strings that do not start out
 * null.
 */
package com.lorneren.channel.open;

/**
 * 描述: 渠道初始化回调结果参数，初始化成功需要返回该对象
 */
public class ChannelInitResult {
    private String h5Url;
    private String firebaseToken;

    private String privacyUrl;
    private String userAgreementUrl;

    /**
     * Every field starts as the empty string, so a getter returns "" rather than null unless a
     * setter was given null.
     */
    public ChannelInitResult() {
        h5Url = "";
        firebaseToken = "";

        privacyUrl = "";
        userAgreementUrl = "";
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public ChannelInitResult setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
        return this;
    }

    public ChannelInitResult setH5Url(String h5Url) {
        this.h5Url = h5Url;
        return this;
    }

    /**
     * Unlike the setters for firebaseToken and h5Url, this one and setUserAgreementUrl return void
     * and cannot be chained.
     */
    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    @Override
    public String toString() {
        // Same fragment form as the init config's toString, with all four values quoted.
        return "\"ChannelInitResult\":{" +
                "\"h5Url\":\"" + h5Url + "\"" +
                ",\"firebaseToken\":\"" + firebaseToken + "\"" +
                ",\"privacyUrl\":\"" + privacyUrl + "\"" +
                ",\"userAgreementUrl\":\"" + userAgreementUrl + "\"" +
                '}';
    }
}
