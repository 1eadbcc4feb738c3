/*
 * Startup result holding an h5 URL, a firebase token, and privacy and user agreement URLs.
 */
package com.ew.intl.open;

public class InitResult {
    private String h5Url;
    private String firebaseToken;
    private String privacyUrl;
    private String userAgreementUrl;

    /**
     * The two agreement URLs start as empty strings, while h5Url and firebaseToken stay null until
     * set.
     */
    public InitResult() {
        privacyUrl = "";
        userAgreementUrl = "";
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public InitResult setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
        return this;
    }

    public InitResult setH5Url(String h5Url) {
        this.h5Url = h5Url;
        return this;
    }

    /**
     * Returns void, unlike the two setters above that return this, so a chain of calls must end
     * before this one.
     */
    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    @Override
    public String toString() {
        // The output starts with the quoted name and a colon, so it is a member fragment rather
        // than a whole JSON object; null fields print as the text null.
        return "\"InitResult\":{" +
                "\"h5Url\":\"" + h5Url + "\"" +
                ",\"firebaseToken\":\"" + firebaseToken + "\"" +
                ",\"privacyUrl\":\"" + privacyUrl + "\"" +
                ",\"userAgreementUrl\":\"" + userAgreementUrl + "\"" +
                '}';
    }
}
