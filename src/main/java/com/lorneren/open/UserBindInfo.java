/*
 * Holds ten independent flags recording which account types are bound to the current user. The
 * flags are filled through setters, and the object is the result type
 * SuperSDK.getCurrentUserBindInfo delivers. No flag depends on another, so any combination,
 * including all false, is possible.
 */
package com.lorneren.open;

/**
 * 用户绑定信息
 */
public class UserBindInfo {

    /**
     * Every flag starts false, so a flag never set reads as unbound.
     */
    private boolean boundFacebook;
    private boolean boundGoogle;
    private boolean boundTwitter;
    private boolean boundLINE;
    private boolean boundNaver;
    private boolean boundApple;
    private boolean boundOneStore;
    private boolean boundPlatAccount;
    private boolean boundHuaWei;
    private boolean boundHonor;

    public boolean isBoundApple() {
        return boundApple;
    }

    public boolean isBoundFacebook() {
        return boundFacebook;
    }

    public boolean isBoundGoogle() {
        return boundGoogle;
    }

    public boolean isBoundHonor() {
        return boundHonor;
    }

    public boolean isBoundHuaWei() {
        return boundHuaWei;
    }

    public boolean isBoundLINE() {
        return boundLINE;
    }

    public boolean isBoundNaver() {
        return boundNaver;
    }

    public boolean isBoundOneStore() {
        return boundOneStore;
    }

    public boolean isBoundPlatAccount() {
        return boundPlatAccount;
    }

    public boolean isBoundTwitter() {
        return boundTwitter;
    }

    public void setBoundApple(boolean boundApple) {
        this.boundApple = boundApple;
    }

    public void setBoundFacebook(boolean boundFacebook) {
        this.boundFacebook = boundFacebook;
    }

    public void setBoundGoogle(boolean boundGoogle) {
        this.boundGoogle = boundGoogle;
    }

    public void setBoundHonor(boolean boundHonor) {
        this.boundHonor = boundHonor;
    }

    public void setBoundHuaWei(boolean boundHuaWei) {
        this.boundHuaWei = boundHuaWei;
    }

    public void setBoundLINE(boolean boundLINE) {
        this.boundLINE = boundLINE;
    }

    public void setBoundNaver(boolean boundNaver) {
        this.boundNaver = boundNaver;
    }

    public void setBoundOneStore(boolean boundOneStore) {
        this.boundOneStore = boundOneStore;
    }

    public void setBoundPlatAccount(boolean boundPlatAccount) {
        this.boundPlatAccount = boundPlatAccount;
    }

    public void setBoundTwitter(boolean boundTwitter) {
        this.boundTwitter = boundTwitter;
    }

    /**
     * Builds a JSON-like fragment with a quoted key in front and no outer braces, so on its own it
     * is not a complete JSON document. With all flags false it begins
     * "UserBindInfo":{"boundFacebook":false,"boundGoogle":false and so on to "boundHonor":false}.
     */
    @Override
    public String toString() {
        return "\"UserBindInfo\":" +
                "{" +
                "\"boundFacebook\":" + boundFacebook +
                ",\"boundGoogle\":" + boundGoogle +
                ",\"boundTwitter\":" + boundTwitter +
                ",\"boundLINE\":" + boundLINE +
                ",\"boundNaver\":" + boundNaver +
                ",\"boundApple\":" + boundApple +
                ",\"boundOneStore\":" + boundOneStore +
                ",\"boundPlatAccount\":" + boundPlatAccount +
                ",\"boundHuaWei\":" + boundHuaWei +
                ",\"boundHonor\":" + boundHonor +
                "}";
    }
}
