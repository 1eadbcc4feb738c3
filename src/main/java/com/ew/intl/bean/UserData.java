/*
 * Holds the logged-in user's profile and account state. This includes session and user ids, names,
 * phone, avatar, login times, an account type, status flags such as guest, registered, verified,
 * bound and blocked, a bind-info string, a login hint and a map of linked third-party accounts.
 * Fields are filled one at a time through setters after the no-argument constructor, so any field
 * that is never set keeps its Java default. GlobalData creates an empty instance on first access.
 */
package com.ew.intl.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * @Description 用户数据
 */
public class UserData implements Serializable {
    private static final long VERSION = 1L;

    /**
     * 会话ID
     */
    private String sessionId;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 登录时间
     */
    private long loginTime;

    /**
     * 上次登录时间
     */
    private long lastLoginTime;

    /**
     * 用户头像
     */
    private String avatarUrl;

    /**
     * 账号类型
     */
    private int accountType = -1;

    /**
     * 已认证
     */
    private boolean verified;

    /**
     * 手机绑定
     */
    private boolean phoneBound;

    /**
     * 邮箱已绑定
     */
    private boolean emailBound;

    /**
     * 绑定信息
     */
    private String bindInfo;

    /**
     * 首次登录
     */
    private boolean firstLogin;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 已注册
     */
    private boolean registered;
    /**
     * 已年龄认证
     */
    private boolean adultVerified;

    /**
     * 是否临时账号
     */
    private boolean guest;

    /**
     * 是否是新用户
     */
    private boolean newUser;
    /**
     * 手机已认证
     */
    private boolean phoneVerified;
    /**
     * 是否海外版本
     */
    private boolean overseas;

    /**
     * 是否被封禁
     */
    private boolean blocked;

    /**
     * 已同意隐私协议和使用条款
     */
    private boolean agreed;

    /**
     * 登录提示
     */
    private String loginHint;
    /**
     * An account name with its own getter and setter, kept apart from userName and nickName.
     */
    private String accountName;
    /**
     * An integer-keyed map of linked third-party accounts. It is null until setThirdPlatforms
     * runs, and the getter returns the stored map itself.
     */
    private Map<Integer, ThirdPlatformInfo> thirdPlatforms;

    /**
     * Leaves every field at its default, except accountType, which its field initializer sets to
     * -1.
     */
    public UserData() {
    }

    /**
     * Login times are stored exactly as given. setLoginTime does not copy the old value into
     * lastLoginTime, so each of the two is set separately.
     */
    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The phone string and the phoneBound and phoneVerified flags are set separately; none of them
     * is derived from another.
     */
    public String getPhone() {
        return phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isGuest() {
        return guest;
    }

    public boolean isEmailBound() {
        return emailBound;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * Independent of GlobalData's termsAccepted and privacyAccepted flags; nothing here keeps them
     * in step.
     */
    public boolean isAgreed() {
        return agreed;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public boolean isAdultVerified() {
        return adultVerified;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isPhoneBound() {
        return phoneBound;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public String toString() {
        // Default Object text, so logging a user shows no ids, names or phone number.
        return super.toString();
    }

    /**
     * Returns -1 if setAccountType was never called, because of the field initializer.
     */
    public int getAccountType() {
        return accountType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setBindInfo(String bindInfo) {
        this.bindInfo = bindInfo;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setPhoneBound(boolean phoneBound) {
        this.phoneBound = phoneBound;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setEmailBound(boolean emailBound) {
        this.emailBound = emailBound;
    }

    public String getLoginHint() {
        return loginHint;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    /**
     * A free string kept exactly as set; the phoneBound and emailBound flags are not derived from
     * it.
     */
    public String getBindInfo() {
        return bindInfo;
    }

    public Map<Integer, ThirdPlatformInfo> getThirdPlatforms() {
        return thirdPlatforms;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public void setAdultVerified(boolean adultVerified) {
        this.adultVerified = adultVerified;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLoginHint(String loginHint) {
        this.loginHint = loginHint;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public void setThirdPlatforms(Map<Integer, ThirdPlatformInfo> thirdPlatforms) {
        this.thirdPlatforms = thirdPlatforms;
    }
}
