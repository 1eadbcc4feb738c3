package com.facebook;

/**
 * Stand-in for the Facebook SDK (not on this build): its error.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
