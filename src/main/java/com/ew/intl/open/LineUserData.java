/*
 * Holds a display name, user id and access token, which are fixed at construction because there
 * are no setters.
 */
package com.ew.intl.open;

public class LineUserData {
    private String displayName;
    private String userId;
    private String accessToken;

    public LineUserData(String displayName, String userId, String accessToken) {
        this.displayName = displayName;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Object's toString prints the class name and hash, leaving the token out.
        return super.toString();
    }
}
