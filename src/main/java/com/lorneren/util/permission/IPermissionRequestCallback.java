/*
 * Callback that receives one permission's name and whether it was granted.
 */
package com.lorneren.util.permission;

public interface IPermissionRequestCallback {

    void onFinished(String permission, boolean granted);
}
