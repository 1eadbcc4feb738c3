/*
 * A mutable key-value pair of strings; both fields stay null until their setters run.
 */
package com.ew.intl.bean;

public class NameValue {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
