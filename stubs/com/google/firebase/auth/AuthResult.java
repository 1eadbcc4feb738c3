package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt): the result of a sign-in.
 */
public interface AuthResult {

    AdditionalUserInfo getAdditionalUserInfo();

    FirebaseUser getUser();

    AuthCredential getCredential();
}
