package com.google.firebase.auth;

import java.util.Map;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt): the provider's profile of the user.
 */
public class AdditionalUserInfo {

    private final Map<String, Object> profile;

    public AdditionalUserInfo(Map<String, Object> profile) {
        this.profile = profile;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }
}
