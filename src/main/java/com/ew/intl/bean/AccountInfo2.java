/*
 * Holds a signed-in account's token, nickname, user id and user name as plain strings; every field
 * stays null until its setter runs, and each setter returns this so the object can be filled in
 * one chained expression.
 */
package com.ew.intl.bean;

public class AccountInfo2 {
    private String token;
    private String nickname;
    private String userId;
    private String userName;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public AccountInfo2 setToken(String token) {
        this.token = token;
        return this;
    }

    public AccountInfo2 setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public AccountInfo2 setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AccountInfo2 setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
