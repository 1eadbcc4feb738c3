/*
 * A mutable triple of name, type and value. The type is an int that defaults to 0, and both
 * strings are null until set.
 */
package com.ew.intl.bean;

public class SettingItem {
    private String name;
    private int type;
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Default Object text, so none of the three fields appears in logs.
        return super.toString();
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }
}
