/*
 * Serializable holder of a user's fields: two ids, a session id, account name, nickname, avatar
 * URL, user type, email, phone, register time and area id. Most setters are void, but
 * setChannelUid and setEmail return this so they can be chained. toString is Object's default, so
 * logging an instance shows no field values.
 */
package com.lorneren.bean;

import java.io.Serializable;

public class InnerUserData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String openId;
    private String channelUid;

    private String sessionId;
    private String accountName;
    private String nickname;
    private String avatarUrl;
    private String userType;

    private String email;

    private String phone;
    /**
     * Stored as a raw long that defaults to 0; the class does not fix its unit.
     */
    private long registerTime;
    private String areaId;


    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public String getAccountName() {
        return accountName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public InnerUserData setChannelUid(String channelUid) {
        this.channelUid = channelUid;
        return this;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public InnerUserData setEmail(String email) {
        this.email = email;
        return this;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The parameter is named accountType, but it writes userType, which getUserType reads back.
     */
    public void setUserType(String accountType) {
        this.userType = accountType;
    }

    public String getUserType() {
        return userType;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }


    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
