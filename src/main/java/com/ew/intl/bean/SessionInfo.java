/*
 * A mutable holder for one session: a user id, a session token, an account name and a channel user
 * id, all strings.
 */
package com.ew.intl.bean;

public class SessionInfo {
    private String userId;
    private String sessionToken;
    private String accountName;
    private String channelUserId;

    /**
     * Leaves all four fields null, for callers that fill them in through the setters.
     */
    public SessionInfo() {}

    /**
     * Sets all four fields at once; no value is checked, so nulls are stored as given.
     */
    public SessionInfo(String userId, String sessionToken, String accountName, String channelUserId) {
        this.userId = userId;
        this.sessionToken = sessionToken;
        this.accountName = accountName;
        this.channelUserId = channelUserId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
