/*
 * Mutable holder for one floating-window entry: numeric code and status, a name identifier, the
 * label and icon shown on the entry, a summary and a url, all set and read through plain accessors
 * without checks.
 */
package com.lorneren.bean;

public class ExtraInfo {
    /**
     * Both numeric fields stay 0 until their setters are called.
     */
    private int code;
    private int status;
    /** 名称标识 */
    private String name;
    /** 悬浮窗入口小标题 */
    private String label;
    /** 悬浮窗入口小图标 */
    private String icon;
    /** 入口描述 */
    private String summary;
    private String url;

    public int getCode() {
        return code;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public String getName() {
        return name;
    }
    public String getSummary() {
        return summary;
    }
    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // Inherited Object output shows only the class name and hash code, not the fields.
        return super.toString();
    }

    public void setCode(int code) {
        this.code = code;
    }
    public String getUrl() {
        return url;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getIcon() {
        return icon;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
