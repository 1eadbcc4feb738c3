/*
 * Receives the results of a batch request when it ends; the list is null when the request list was
 * null or empty.
 */
package com.ew.intl.util.permission;

import java.util.List;

public interface ResultCallback {
    void onFinished(List<PermissionResult> results);
}
