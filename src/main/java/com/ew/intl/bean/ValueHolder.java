/*
 * A mutable holder for one string, which is null until setValue runs; toString does not show it.
 */
package com.ew.intl.bean;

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
