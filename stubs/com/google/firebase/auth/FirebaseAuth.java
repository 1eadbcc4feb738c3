package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt): a sign-in with a provider answers at once with a new user of that provider.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * No sign-in is ever left pending here.
     */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        // Opens no sign-in page; Firebase opens the provider's page in a browser tab.
        final String sub = ((OAuthProvider) provider).providerId + "." + UUID.randomUUID();
        final Map<String, Object> profile = new HashMap<>();
        profile.put("sub", sub);
        return Tasks.forResult((AuthResult) new AuthResult() {
            @Override
            public AdditionalUserInfo getAdditionalUserInfo() {
                return new AdditionalUserInfo(profile);
            }

            @Override
            public FirebaseUser getUser() {
                return new FirebaseUser("User " + sub.substring(sub.length() - 6));
            }

            @Override
            public AuthCredential getCredential() {
                return new OAuthCredential(UUID.randomUUID().toString());
            }
        });
    }
}
