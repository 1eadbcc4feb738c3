/*
 * Receives the outcome of asking for one permission: its name and whether it was granted.
 */
package com.lorneren.open;

public interface PermissionListener {

    void onFinished(String permission, boolean granted);
}
