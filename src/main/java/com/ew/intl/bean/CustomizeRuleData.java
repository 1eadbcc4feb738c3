/*
 * A rule record with an app id, a rule id, a type and a key/value pair. InitData keeps these in a
 * map keyed by string. The two-argument constructor sets only the key and value, while the
 * five-argument constructor sets every field; toString prints all five.
 */
package com.ew.intl.bean;

import java.io.Serializable;

public class CustomizeRuleData implements Serializable {

    /**
     * appId
     */
    private int appId;

    /**
     * ruleId
     */
    private int ruleId;

    /**
     * 规则key
     */
    private String key;

    /**
     * 对应value
     */
    private String value;

    /**
     * 类型
     */
    private int type;

    /**
     * appId, ruleId and type stay at their default of 0 until their setters are called.
     */
    public CustomizeRuleData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getAppId() {
        return appId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public int getRuleId() {
        return ruleId;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "CustomizeRuleData{" +
                "appId=" + appId +
                ", ruleId=" + ruleId +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", type=" + type +
                '}';
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getKey() {
        return key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Sets all five fields at once, with no checks on any of them.
     */
    public CustomizeRuleData(int appId, int ruleId, String key, String value, int type) {
        this.appId = appId;
        this.ruleId = ruleId;
        this.key = key;
        this.value = value;
        this.type = type;
    }
}
