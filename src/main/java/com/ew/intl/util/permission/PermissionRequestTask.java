/*
 * Holds the shared state of one round of a batch request: the pending requests, the result list
 * and the final callback, which TaskResultCallback reads when a single request is answered.
 * Running it removes the first pending request and requests it through the manager.
 */
package com.ew.intl.util.permission;

import android.content.Context;

import java.util.List;

class PermissionRequestTask implements Runnable {
    final PermissionManager manager;
    final List pending;
    final Context context;
    final List results;
    final ResultCallback callback;

    PermissionRequestTask(PermissionManager manager, List pending, Context context, List results, ResultCallback callback) {
        this.manager = manager;
        this.pending = pending;
        this.context = context;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void run() {
        // pending is not empty here, because requestPermissionsInternal posts a task only after
        // finding at least one ungranted request.
        PermissionRequest perm = (PermissionRequest) pending.remove(0);
        manager.requestPermission(context, perm, new TaskResultCallback(this));
    }
}
