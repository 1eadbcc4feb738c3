/*
 * Holds an id token and an access token side by side, and setters can replace either one.
 */
package com.ew.intl.open;

public class GGAuthInfo {
    private String accessToken;
    private String idToken;

    /**
     * Takes idToken first and accessToken second, the reverse of the field order.
     */
    public GGAuthInfo(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    @Override
    public String toString() {
        // Object's toString gives only the class name and hash, so neither token is printed.
        return super.toString();
    }
}
