/*
 * Checks runtime permissions, keeps a small per-permission history in shared preferences and
 * drives requests. A single request answers at once when the permission is already granted.
 * Otherwise it stores its callback on the singleton and opens PermissionActivity on the main
 * thread, and that activity later reports back through notifyResult. Batch requests record already
 * granted permissions as results and give the rest to PermissionRequestTask, which requests them
 * one at a time until none remain. Only one single-request callback is held, so each new request
 * replaces the previous one.
 */
package com.ew.intl.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.DeviceUtil;
import com.ew.intl.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PermissionManager {
    private static final String TAG = LogUtils.buildTag("PermissionHelper");
    private static PermissionManager instance;
    private static final String PREFS_NAME = "EwPermission";
    private static final String RECORDS_KEY = "PermissionRecords";

    /**
     * The callback notifyResult invokes; it is kept after use and overwritten by the next request.
     */
    private SingleResultCallback callback;

    private PermissionManager() {
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Lazily creates the shared instance, checking again inside the lock so that concurrent first
     * calls create one object.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The application context is used so that every caller reaches the same private preferences
     * file.
     */
    private static SharedPreferences getPreferences(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean hasPermission(Context context, String permission) {
        if (!DeviceUtil.needRequestRuntimePermission()) {
            // 无需动态申请时直接视为已授权
            return true;
        }
        int res;
        // DeviceUtil decides which checker to use; both return a PackageManager code compared
        // against PERMISSION_GRANTED.
        if (DeviceUtil.useContextCompatCheck(context)) {
            res = ContextCompat.checkSelfPermission(context, permission);
        } else {
            res = PermissionChecker.checkSelfPermission(context, permission);
        }
        return res == PackageManager.PERMISSION_GRANTED;
    }

    private static String loadRecordsJson(Context context) {
        return getPreferences(context).getString(RECORDS_KEY, null);
    }

    /**
     * Reads the whole records object, replaces the entry keyed by the record's name and writes it
     * back synchronously with commit. Each value is stored as the text from toJson, not as a
     * nested object, which is why getRecord reads it with getString. Any parse or write error is
     * swallowed and the record is not stored.
     */
    public static void saveRecord(Context context, PermissionRecord record) {
        if (record == null) {
            return;
        }
        String json = loadRecordsJson(context);
        try {
            JSONObject jsonObject;
            if (TextUtils.isEmpty(json)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(json);
            }
            jsonObject.put(record.getName(), record.toJson());
            getPreferences(context).edit().putString(RECORDS_KEY, jsonObject.toString()).commit();
        } catch (Exception e) {
        }
    }

    public static PermissionRecord getRecord(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return null;
        }
        String json = loadRecordsJson(context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when the permission has no entry, and the catch turns that into
            // null, as it does for unreadable stored JSON.
            String recordStr = jsonObject.getString(permission);
            if (!TextUtils.isEmpty(recordStr)) {
                return PermissionRecord.parse(recordStr);
            }
        } catch (Exception e) {
        }
        return null;
    }

    static void requestSystemPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public void requestPermission(Context context, PermissionRequest req, SingleResultCallback callback) {
        // singleRequestCallback is false, so the callback is always stored for notifyResult.
        requestPermissionInternal(context, req, callback, false);
    }

    private void requestPermissionInternal(final Context context, final PermissionRequest req, SingleResultCallback callback, boolean singleRequestCallback) {
        if (req == null || TextUtils.isEmpty(req.getPermission())) {
            if (callback != null) {
                // A null request or empty permission reports granted with a null name and opens no
                // screen.
                callback.onFinished(null, true);
            }
            return;
        }
        // An already granted permission is answered synchronously on the calling thread without
        // launching the activity.
        if (hasPermission(context, req.getPermission())) {
            if (callback != null) {
                callback.onFinished(req.getPermission(), true);
            }
            return;
        }
        if (!singleRequestCallback) {
            this.callback = callback;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PermissionActivity.start(context, req);
            }
        });

    }

    public void requestPermissions(Context context, List<PermissionRequest> requests, ResultCallback callback) {
        requestPermissionsInternal(context, requests, null, callback);
    }

    /**
     * results carries earlier answers from one round of a batch to the next; a null list starts a
     * new batch. Example: requests [A granted, B, C] give results [A] and pending [B, C]. After B
     * is answered the chain calls back here with [C], and after C the callback receives [A, B, C].
     */
    void requestPermissionsInternal(Context context, List<PermissionRequest> requests, List<PermissionResult> results, ResultCallback callback) {
        if (requests == null || requests.isEmpty()) {
            if (callback != null) {
                callback.onFinished(null);
            }
            return;
        }
        List<PermissionRequest> permissions = new ArrayList<>();
        List<PermissionResult> resultSet = results == null ? new ArrayList<PermissionResult>() : results;
        for (PermissionRequest item : requests) {
            if (hasPermission(context, item.getPermission())) {
                PermissionResult result = new PermissionResult();
                result.setPermission(item.getPermission());
                result.setGranted(true);
                // This and the later contains calls compare by reference: PermissionResult and
                // PermissionRequest do not override equals.
                if (!resultSet.contains(result)) {
                    resultSet.add(result);
                }
            } else if (!permissions.contains(item)) {
                permissions.add(item);
            }
        }
        if (permissions.isEmpty()) {
            if (callback != null) {
                callback.onFinished(resultSet);
            }
            return;
        }
        // The task removes one request from the pending list each time it runs.
        SdkHelper.runOnMainThread(new PermissionRequestTask(this, permissions, context, resultSet, callback));
    }

    /**
     * PermissionActivity calls this for every outcome except a denied necessary permission, which
     * exits the app instead.
     */
    public void notifyResult(String permission, boolean hasPermission) {
        if (callback != null) {
            callback.onFinished(permission, hasPermission);
        }
    }
}
