/*
 * Holds which sign-in providers and stores an account is linked to, as one boolean per provider
 * with a getter and a setter each and no other logic. Every flag starts false and changes only
 * through its setter. EwSDK.getUserBindInfo returns an instance of this class, and toString
 * renders the flags as a JSON-style member string.
 */
package com.ew.intl.open;

public class BindInfo {

    /**
     * There are ten independent flags, all false by default. Nothing here ties one flag to
     * another, so any combination can be set.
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

    @Override
    public String toString() {
        // Produces a member fragment, not a standalone object: the output begins with the quoted
        // key, as in "BindInfo":{"boundFacebook":false,...}, so a JSON parser needs it wrapped in
        // braces. boundHuaWei is written under the key boundHW, and boundHonor does not appear in
        // the output at all.
        return "\"BindInfo\":{" +
                "\"boundFacebook\":" + boundFacebook +
                ",\"boundGoogle\":" + boundGoogle +
                ",\"boundTwitter\":" + boundTwitter +
                ",\"boundLINE\":" + boundLINE +
                ",\"boundNaver\":" + boundNaver +
                ",\"boundApple\":" + boundApple +
                ",\"boundOneStore\":" + boundOneStore +
                ",\"boundPlatAccount\":" + boundPlatAccount +
                ",\"boundHW\":" + boundHuaWei + '}';
    }
}
