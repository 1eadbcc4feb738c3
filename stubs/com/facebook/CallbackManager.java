package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK (not on this build): the callback registry that activity results go through.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Never handles a result, unlike the SDK.
                    return false;
                }
            };
        }
    }
}
