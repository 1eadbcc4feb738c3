/*
 * Mutable holder for a display name, open id and access token. The only constructor sets all three
 * together, and setters can change them one at a time.
 */
package com.ew.intl.open;

public class HwUserData {
    private String displayName;
    private String openId;
    private String accessToken;

    /**
     * Argument order is displayName, openId, accessToken; all three are strings, so a swapped pair
     * still compiles.
     */
    public HwUserData(String displayName, String openId, String accessToken) {
        this.displayName = displayName;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public String toString() {
        // Inherits Object's form of class name plus hash, so none of the three values appears in
        // the result.
        return super.toString();
    }
}
