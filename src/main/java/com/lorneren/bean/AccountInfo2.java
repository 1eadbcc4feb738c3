/*
 * Plain holder for one account's alias, user ID code, token and nickname, filled through setters
 * and read back through getters with no checks or derived values.
 */
package com.lorneren.bean;

public class AccountInfo2 {
    /** 别名 */
    private String alias;
    /** 用户ID */
    private String code;
    private String token;
    /** 昵称 */
    private String name;

    public String getAlias() {
        return alias;
    }

    public String getToken() {
        return token;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Inherited Object output shows only the class name and hash code, never the field values.
        return super.toString();
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
