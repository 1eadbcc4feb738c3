package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt): the client. Its sign-in intent carries the account that signs in; the host hands it back as the activity result.
 */
public class GoogleSignInClient {

    public Intent getSignInIntent() {
        String id = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000000L));
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra(GoogleSignIn.EXTRA_ID, id)
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, UUID.randomUUID().toString())
                .putExtra(GoogleSignIn.EXTRA_EMAIL, "user" + id + "@gmail.example");
    }
}
