/*
 * Mutable box for a single string, null until setValue is called.
 */
package com.lorneren.bean;

public class ValueHolder {
    private String value;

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
