package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt): the sign-in options.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null);
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(true, null);

    final boolean games;
    final String serverClientId;

    GoogleSignInOptions(boolean games, String serverClientId) {
        this.games = games;
        this.serverClientId = serverClientId;
    }

    public static class Builder {
        private final boolean games;
        private String serverClientId;

        /**
         * Only the games flag is copied, and requestId and requestEmail change nothing, unlike
         * Google's builder, which keeps them all.
         */
        public Builder(GoogleSignInOptions options) {
            this.games = options.games;
        }

        public Builder requestId() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(games, serverClientId);
        }
    }
}
