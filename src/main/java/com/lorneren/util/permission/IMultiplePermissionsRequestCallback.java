/*
 * Callback that receives the results of one multi-permission request as a list.
 */
package com.lorneren.util.permission;

import java.util.List;

public interface IMultiplePermissionsRequestCallback {

    void onFinished(List<PermissionResult> results);
}
