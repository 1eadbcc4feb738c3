package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt): an OAuth credential with its id token.
 */
public class OAuthCredential extends AuthCredential {

    private final String idToken;

    public OAuthCredential(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
