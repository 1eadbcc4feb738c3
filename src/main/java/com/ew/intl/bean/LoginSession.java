/*
 * Pairs an app user id with a Facebook AccessToken. Both are set at construction and can be
 * replaced later through the setters, with no checks on either.
 */
package com.ew.intl.bean;

import com.facebook.AccessToken;

public class LoginSession {
    private String userId;
    private AccessToken accessToken;

    public LoginSession(String userId, AccessToken accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

}
