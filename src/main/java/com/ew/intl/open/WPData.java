/*
 * Plain holder for the strings WPDialog.open receives: titles, tip text, two image URLs, and the
 * cz and callback URLs that WPClientImpl passes on to CzDialog. Fields are set only through their
 * setters and start null, so any getter may return null.
 */
package com.ew.intl.open;

public class WPData {
    private String title;
    private String tipTitle;
    private String tip;
    private String firstImgUrl;
    private String secondImgUrl;
    private String czUrl;
    private String callbackUrl;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCzUrl() {
        return czUrl;
    }

    public String getFirstImgUrl() {
        return firstImgUrl;
    }

    public String getSecondImgUrl() {
        return secondImgUrl;
    }

    public String getTip() {
        return tip;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setCzUrl(String czUrl) {
        this.czUrl = czUrl;
    }

    public void setFirstImgUrl(String firstImgUrl) {
        this.firstImgUrl = firstImgUrl;
    }

    public void setSecondImgUrl(String secondImgUrl) {
        this.secondImgUrl = secondImgUrl;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the default Object form (class name and hash), not the field values, so logging an
     * instance shows none of its contents.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
