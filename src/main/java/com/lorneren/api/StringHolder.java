/*
 * Mutable holder for one string, which ApiRequest uses for the meta tid; toString returns Object's
 * default, not the value.
 */
package com.lorneren.api;

/**
 * String类型的Wrapper类
 */
public class StringHolder {
    protected String value;

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setValue(String value) {
        this.value = value;
    }
}
