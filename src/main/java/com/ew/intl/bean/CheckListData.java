/*
 * A checkable list entry that pairs display text with a URL. The two-argument constructor starts
 * it unchecked and the three-argument one takes the initial state; setChecked and isChecked hold
 * the selection after that.
 */
package com.ew.intl.bean;

public class CheckListData {
    private boolean checked;
    private String text;
    private String url;

    public CheckListData(String text, String url) {
        this.checked = false;
        this.text = text;
        this.url = url;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUrl() {
        return url;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        // Prints all three fields for logging; a null text or URL prints as null.
        return "CheckListData{" +
                "check=" + checked +
                ", text='" + text + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public String getText() {
        return text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public CheckListData(boolean checked, String text, String url) {
        this.checked = checked;
        this.text = text;
        this.url = url;
    }
}
