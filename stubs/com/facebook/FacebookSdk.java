package com.facebook;

/**
 * Stand-in for the Facebook SDK (not on this build): its version.
 */
public class FacebookSdk {

    public static String getSdkVersion() {
        // Fixed text, unlike the SDK's version number.
        return "stand-in";
    }
}
