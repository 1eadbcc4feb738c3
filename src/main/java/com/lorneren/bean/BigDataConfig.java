/*
 * Serializable holder of an app key, an app secret, a business code and a host, with setters that
 * return this for chaining. The constructor fills every field but the host, which stays null until
 * setHost is called.
 */
package com.lorneren.bean;

import java.io.Serializable;

public class BigDataConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appKey;
    private String appSecret;

    private String host;
    private String biz;

    public BigDataConfig(String appKey, String appSecret, String biz) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.biz = biz;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getBiz() {
        return biz;
    }

    public String getHost() {
        return host;
    }

    @Override
    public String toString() {
        // Builds a fragment of the form "BigDataConfig":{"appKey":"...",...} by hand. Each value
        // is inserted as-is between quotes, so a null field prints as "null". The secret appears
        // under the shorter label appSec.
        return new StringBuilder()
                .append("\"").append("BigDataConfig").append("\":{")
                .append("\"").append("appKey").append("\":").append("\"").append(appKey).append("\"")
                .append(",")
                .append("\"").append("appSec").append("\":").append("\"").append(appSecret).append("\"")
                .append(",")
                .append("\"").append("host").append("\":").append("\"").append(host).append("\"")
                .append(",")
                .append("\"").append("biz").append("\":").append("\"").append(biz).append("\"")
                .append("}")
                .toString();
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public BigDataConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public BigDataConfig setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public BigDataConfig setBiz(String biz) {
        this.biz = biz;
        return this;
    }

    public BigDataConfig setHost(String host) {
        this.host = host;
        return this;
    }
}
