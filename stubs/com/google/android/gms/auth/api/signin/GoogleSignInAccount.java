package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt): a signed-in Google account.
 */
public class GoogleSignInAccount {

    private final String id;
    private final String idToken;
    private final String email;

    public GoogleSignInAccount(String id, String idToken, String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        // The email, not the profile name.
        return email;
    }
}
