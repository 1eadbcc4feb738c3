/*
 * A Serializable pair of a user id and a user name, with a no-argument constructor and plain
 * accessors. Both fields are null until their setters run, and toString does not print them.
 */
package com.ew.intl.bean;

import java.io.Serializable;

/**
 * @Description 渠道用户实体对象
 */
public class PlatUserData implements Serializable {

    private static final long VERSION = 1L;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户昵称
     */
    private String userName;

    public PlatUserData() {
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
