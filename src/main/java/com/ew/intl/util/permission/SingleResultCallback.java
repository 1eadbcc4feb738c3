/*
 * Receives the outcome of asking for one permission: its name and whether it was granted.
 */
package com.ew.intl.util.permission;

public interface SingleResultCallback {

    void onFinished(String permission, boolean granted);
}
