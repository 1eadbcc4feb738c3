package com.google.firebase.auth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt): an OAuth provider, with its scopes and custom parameters.
 */
public class OAuthProvider extends FederatedAuthProvider {

    final String providerId;
    final Map<String, String> parameters;

    private OAuthProvider(String providerId, Map<String, String> parameters) {
        this.providerId = providerId;
        this.parameters = parameters;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        private final String providerId;
        private final Map<String, String> parameters = new HashMap<>();

        Builder(String providerId) {
            this.providerId = providerId;
        }

        /**
         * The scopes are dropped in this stub, while Firebase's builder keeps them and requests
         * them at sign-in.
         */
        public Builder setScopes(List<String> scopes) {
            return this;
        }

        public Builder addCustomParameter(String key, String value) {
            parameters.put(key, value);
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId, parameters);
        }
    }
}
