/*
 * Adds each single-request answer to the batch's result list. It then starts the next round with
 * the remaining pending requests or, when none remain, delivers the full list to the batch
 * callback.
 */
package com.ew.intl.util.permission;

class TaskResultCallback implements SingleResultCallback {

    final PermissionRequestTask task;

    TaskResultCallback(PermissionRequestTask task) {
        this.task = task;
    }

    @Override
    public void onFinished(String permission, boolean hasPermission) {
        PermissionResult result = new PermissionResult();
        result.setPermission(permission);
        result.setGranted(hasPermission);
        if (!task.results.contains(result)) {
            task.results.add(result);
        }

        // The next round checks the remaining requests again, so one granted in the meantime is
        // recorded without a prompt.
        if (!task.pending.isEmpty()) {
            task.manager.requestPermissionsInternal(task.context, task.pending, task.results, task.callback);
        } else {
            if (task.callback != null) {
                task.callback.onFinished(task.results);
            }
        }
    }
}
