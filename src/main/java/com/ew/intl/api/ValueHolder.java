/*
 * Mutable holder for a single string value.
 */
package com.ew.intl.api;

/**
 * The value holder.
 *
 */
public class ValueHolder {
    /** 值. */
    protected String value;

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Returns the default Object text, not the held value.
        return super.toString();
    }

    public void setValue(String value) {
        this.value = value;
    }
}
