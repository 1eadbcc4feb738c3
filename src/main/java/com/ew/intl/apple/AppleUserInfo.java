/*
 * Mutable holder for Apple sign-in fields; AppleManager.buildUserInfo sets the user ID, display
 * name and ID token on it.
 */
package com.ew.intl.apple;

public class AppleUserInfo {

    private String userId;
    private String displayName;
    private String email;
    private String idToken;

    public String getUserId() {
        return this.userId;
    }

    public String getIdToken() {
        return this.idToken;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * Returns the default Object form, so the field values do not appear in log output.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
