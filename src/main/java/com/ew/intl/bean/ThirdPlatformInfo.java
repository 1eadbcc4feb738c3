/*
 * Links a user to a third-party account through two int type codes and the third-party open id.
 * UserData keeps these in a map keyed by integer. All three fields come from the constructor, and
 * each can be changed through its setter.
 */
package com.ew.intl.bean;

import java.io.Serializable;

public class ThirdPlatformInfo implements Serializable {
    /**
     * 三方登录聚合平台类型
     */
    private int platformId;

    /**
     * 三方登录平台类型
     */
    private int platformType;

    /**
     * 三方用户openId
     */
    private String openId;

    public ThirdPlatformInfo(int platformId, int platformType, String openId) {
        this.platformId = platformId;
        this.platformType = platformType;
        this.openId = openId;
    }

    public int getPlatformType() {
        return platformType;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public String toString() {
        // Default Object text; none of the three fields is printed.
        return super.toString();
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
