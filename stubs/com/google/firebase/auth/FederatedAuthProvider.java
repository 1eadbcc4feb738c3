package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt): a provider to sign in with.
 */
public abstract class FederatedAuthProvider {
}
