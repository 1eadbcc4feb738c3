/*
 * Wraps the support-library permission checks and coordinates requests that PermissionActivity
 * carries out. A single request calls back at once if the permission is held. Otherwise it stores
 * the callback in the singleton and starts the activity on the main thread, and the activity
 * reports back through onPermissionRequestFinished. A multiple request first collects permissions
 * already granted, then SequentialRequest asks for the rest one at a time. ChainedCallback
 * re-checks and re-dispatches whatever is left until the list is empty, then delivers all results
 * together.
 */
package com.lorneren.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.lorneren.logic.SdkUtils;
import com.lorneren.util.DeviceCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions.<Br>
 * Multiple permissions are requested one after another, not in parallel.<Br>
 * The callback of a single request is held in one field, so the class is meant for access from a single thread.
 */
public class PermissionHelper {

    private static PermissionHelper instance;
    /**
     * Holds only one pending single-request callback; a newer request replaces it, and it is not
     * cleared after use.
     */
    private IPermissionRequestCallback resultCallback;
    private IMultiplePermissionsRequestCallback multiCallback;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    private PermissionHelper() {
    }

    public static boolean hasStorageRWPermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Always return true when runtime permissions do not apply
     *
     * @param context    Host
     * @param permission Check permission
     * @return True if it's had the permission, otherwise it's false
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        // Without runtime permissions every permission counts as granted, including for checks
        // made in dispatchMultipleRequest.
        if (!DeviceCompat.supportsRuntimePermissions()) {
            return true;
        }
        if (DeviceCompat.targetsRuntimePermissions(context)) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            // For apps not targeting runtime permissions, PermissionChecker is used, which also
            // takes app-op state into account.
            return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Unlike isPermissionGranted, this skips the DeviceCompat checks and asks ContextCompat
     * directly.
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }


    /**
     * Called by PermissionActivity.finishWithResult and does nothing if no callback was stored.
     */
    public void onPermissionRequestFinished(String permission, boolean granted) {
        if (resultCallback != null) {
            resultCallback.onFinished(permission, granted);
        }
    }

    public void requestPermission(final Context context, final PermissionOps ops, final IPermissionRequestCallback callback) {
        dispatchSingleRequest(context, ops, callback, false);
    }

    public void requestPermissions(final Context context, final List<PermissionOps> permissions, final IMultiplePermissionsRequestCallback callback) {
        dispatchMultipleRequest(context, permissions, null, callback);
    }

    /**
     * One step of a multiple request. remaining and results are shared with the ChainedCallback it
     * creates, so each step removes one item and appends one result.
     */
    private static class SequentialRequest implements Runnable {

        final PermissionHelper helper;
        final List remaining;
        final Context context;
        final List results;
        final IMultiplePermissionsRequestCallback callback;

        SequentialRequest(PermissionHelper helper, List remaining, Context context, List results, IMultiplePermissionsRequestCallback callback) {
            this.helper = helper;
            this.remaining = remaining;
            this.context = context;
            this.results = results;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Takes the head of the list. dispatchMultipleRequest only posts this when remaining
            // is non-empty, so the list has an element here.
            PermissionOps ops = (PermissionOps) remaining.remove(0);
            // Goes through the single-request path, so the ChainedCallback becomes resultCallback
            // until PermissionActivity reports.
            helper.requestPermission(context, ops, new ChainedCallback(this));

        }

        private static class ChainedCallback implements IPermissionRequestCallback {

            final SequentialRequest sequence;

            ChainedCallback(SequentialRequest sequence) {
                this.sequence = sequence;
            }

            @Override
            public void onFinished(String permission, boolean granted) {
                PermissionResult tmp = new PermissionResult();
                tmp.setPermission(permission);
                tmp.setGranted(granted);
                if (!sequence.results.contains(tmp)) {
                    sequence.results.add(tmp);
                }

                // Once the last permission is taken, results holds every outcome gathered so far.
                // Otherwise the leftover list is checked again, so a permission granted meanwhile
                // moves straight to results.
                if (sequence.remaining.isEmpty()) {
                    if (sequence.callback != null) {
                        sequence.callback.onFinished(sequence.results);
                    }
                } else {
                    sequence.helper.dispatchMultipleRequest(sequence.context, sequence.remaining, sequence.results,
                            sequence.callback);
                }
            }
        }
    }

    /**
     * For a missing permission, the callback is stored only when not is false, which is the value
     * passed by the single-request caller.
     */
    private void dispatchSingleRequest(final Context context, final PermissionOps ops, IPermissionRequestCallback callback, final boolean not) {
        if (ops == null || TextUtils.isEmpty(ops.getPermission())) {
            if (callback != null) {
                // A null or empty permission counts as granted with a null name.
                callback.onFinished(null, true);
            }
            return;
        }
        String permission = ops.getPermission();
        boolean granted = isPermissionGranted(context, permission);
        // A held permission calls back synchronously on the caller's thread and starts no
        // activity.
        if (granted) {
            if (callback != null) {
                callback.onFinished(permission, true);
            }
        } else {
            if (!not) {
                this.resultCallback = callback;
            }
            SdkUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    PermissionActivity.navigate(context, ops);
                }
            });
        }
    }

    /**
     * results carries outcomes across rounds; a null value starts a new list.
     */
    private void dispatchMultipleRequest(final Context context, final List<PermissionOps> permissions,
                                         List<PermissionResult> results, IMultiplePermissionsRequestCallback callback) {
        if (permissions == null || permissions.isEmpty()) {
            if (callback != null) {
                // A null or empty input produces a null list in the callback, not an empty one.
                callback.onFinished(null);
            }
            return;
        }
        List<PermissionOps> remaining = new ArrayList<>();
        List<PermissionResult> result = results == null ? new ArrayList<PermissionResult>() : results;
        // Example: CAMERA held while LOCATION and MIC are missing gives results [CAMERA] and
        // remaining [LOCATION, MIC]. The chain then asks for LOCATION, re-dispatches [MIC], and
        // finally reports all three.
        for (PermissionOps ops : permissions) {
            boolean granted = isPermissionGranted(context, ops.getPermission());
            if (granted) { // grant event
                PermissionResult tmp = new PermissionResult();
                tmp.setPermission(ops.getPermission());
                tmp.setGranted(true);
                if (!result.contains(tmp)) {
                    result.add(tmp);
                }
            } else if (!remaining.contains(ops)) { // need to request
                remaining.add(ops);
            }
        }
        if (remaining.isEmpty()) {
            if (callback != null) {
                callback.onFinished(result);
            }
        } else {
            SdkUtils.runOnMain(new SequentialRequest(this, remaining, context, result, callback));
        }
    }
}
