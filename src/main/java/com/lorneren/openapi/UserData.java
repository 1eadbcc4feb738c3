/*
 * Holds what a login returns about the user, as a mutable bean with one getter and setter per
 * field and no logic. Unset Strings read as null, timestamp and age as 0, and every flag as false,
 * so a false bound flag can mean either not bound or never filled in. The bound flags are
 * independent of one another, and any number of them can be true at once.
 */
package com.lorneren.openapi;

/**
 * 登录用户信息
 */
public class UserData {

    private String openId;
    private String token;
    private long timestamp;
    /**
     * Stored as given; nothing here checks it against the other fields.
     */
    private String sign;
    private String areaId;
    private String username;
    /**
     * The country at this login, which may differ from regCountryCode, the country at
     * registration.
     */
    private String loginCountryCode;
    private String regCountryCode;
    /**
     * 0 until set, the same value as a real age of 0.
     */
    private int age;
    /**
     * false until set, so an unfilled UserData reads as not a first open.
     */
    private boolean firstOpen;
    /**
     * One flag per platform, each set on its own.
     */
    private boolean boundGoogle;
    private boolean boundFacebook;
    private boolean boundTwitter;
    private boolean boundLine;
    private boolean boundApple;
    private boolean boundNaver;
    private boolean boundOneStore;
    /**
     * Whether the platform's own account is bound, apart from the third-party flags above.
     */
    private boolean boundPlatAccount;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginCountryCode() {
        return loginCountryCode;
    }

    public void setLoginCountryCode(String loginCountryCode) {
        this.loginCountryCode = loginCountryCode;
    }

    public String getRegCountryCode() {
        return regCountryCode;
    }

    public void setRegCountryCode(String regCountryCode) {
        this.regCountryCode = regCountryCode;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }

    public boolean isBoundGoogle() {
        return boundGoogle;
    }

    public void setBoundGoogle(boolean boundGoogle) {
        this.boundGoogle = boundGoogle;
    }

    public boolean isBoundFacebook() {
        return boundFacebook;
    }

    public void setBoundFacebook(boolean boundFacebook) {
        this.boundFacebook = boundFacebook;
    }

    public boolean isBoundTwitter() {
        return boundTwitter;
    }

    public void setBoundTwitter(boolean boundTwitter) {
        this.boundTwitter = boundTwitter;
    }

    public boolean isBoundLine() {
        return boundLine;
    }

    public void setBoundLine(boolean boundLine) {
        this.boundLine = boundLine;
    }

    public boolean isBoundApple() {
        return boundApple;
    }

    public void setBoundApple(boolean boundApple) {
        this.boundApple = boundApple;
    }

    public boolean isBoundNaver() {
        return boundNaver;
    }

    public void setBoundNaver(boolean boundNaver) {
        this.boundNaver = boundNaver;
    }

    public boolean isBoundOneStore() {
        return boundOneStore;
    }

    public void setBoundOneStore(boolean boundOneStore) {
        this.boundOneStore = boundOneStore;
    }

    public boolean isBoundPlatAccount() {
        return boundPlatAccount;
    }

    public void setBoundPlatAccount(boolean boundPlatAccount) {
        this.boundPlatAccount = boundPlatAccount;
    }
}
