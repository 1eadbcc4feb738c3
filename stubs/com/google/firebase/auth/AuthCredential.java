package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt): a credential.
 */
public abstract class AuthCredential {
}
