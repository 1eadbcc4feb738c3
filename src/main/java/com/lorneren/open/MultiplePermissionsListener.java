/*
 * Receives the results of a request for several permissions at once, as one list.
 */
package com.lorneren.open;

import com.lorneren.util.permission.PermissionResult;

import java.util.List;

public interface MultiplePermissionsListener {

    void onFinished(List<PermissionResult> results);
}
