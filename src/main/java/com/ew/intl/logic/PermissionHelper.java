/*
 * Requests the external-storage write permission through PermissionManager, attaching tip texts
 * from resources, and returns the outcome to a callback on the main thread. requestStorage passes
 * back the raw result list, while the other two public methods reduce it to a single granted flag.
 * requestStoragePermission is a shortcut to requestStoragePermissionWithTips that turns off the
 * before and rationale texts.
 */
package com.ew.intl.logic;

import android.content.Context;

import com.ew.intl.open.SimpleCallback;
import com.ew.intl.util.DeviceUtil;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.permission.PermissionManager;
import com.ew.intl.util.permission.PermissionRequest;
import com.ew.intl.util.permission.PermissionResult;
import com.ew.intl.util.permission.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    /**
     * Null callbacks are ignored. The data, which may itself be null, is delivered on the main
     * thread.
     */
    private static <T> void notifyCallback(final SimpleCallback<T> callback, final T data) {
        if (callback == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.callback(data);
            }
        });
    }

    public static void requestStorage(final Context context, final SimpleCallback<List<PermissionResult>> callback) {

        // When scoped storage applies, no request is made and the callback receives null instead
        // of a result list, so callers must handle a null list.
        if (DeviceUtil.isScopedStorage(context)) {
            notifyCallback(callback, null);
            return;
        }

        // The before-request text stays empty unless SdkConfig enables the pre-dialog. In that
        // case it is the init tip followed by the storage tip.
        String tips1 = "";
        if (SdkConfig.getInstance(context).isShowInitPermissionBeforeDialog()) {
            tips1 = ResourceUtil.getString(context, "ew_permission_tips_init") + ResourceUtil.getString(context, "ew_permission_tips_before_external_storage");
        }
        String temp = ResourceUtil.getString(context, "ew_permission_tips_rational_external_storage");
        String temp2 = ResourceUtil.getString(context, "ew_permission_tips_missing_external_storage");

        List<PermissionRequest> list = new ArrayList<PermissionRequest>();
        // The arguments are the permission, the before, rationale and missing-permission texts,
        // then two flags. requestStoragePermissionWithTips fills those flags with necessary and
        // needAfter, and here both are false.
        list.add(new PermissionRequest(
                "android.permission.WRITE_EXTERNAL_STORAGE", tips1, temp, temp2, false, false));

        PermissionManager.getInstance().requestPermissions(context,
                list,
                new ResultCallback() {
                    @Override
                    public void onFinished(final List<PermissionResult> results) {
                        notifyCallback(callback, results);
                    }
                });
    }

    public static void requestStoragePermission(Context context, boolean necessary,
                                                boolean needAfter, final SimpleCallback<Boolean> callback) {

        // Both false flags make the before and rationale texts null, so only the
        // missing-permission text is shown.
        requestStoragePermissionWithTips(context, necessary, needAfter, false, false, callback);
    }

    public static void requestStoragePermissionWithTips(Context context,
                                                        final boolean necessary,
                                                        final boolean needAfter,
                                                        final boolean needBefore,
                                                        final boolean needRational,
                                                        final SimpleCallback<Boolean> callback) {

        List<PermissionRequest> list = new ArrayList<PermissionRequest>();
        // Tips that were not asked for are passed as null rather than empty strings, and the
        // missing-permission text is always included.
        PermissionRequest tmp = new PermissionRequest("android.permission.WRITE_EXTERNAL_STORAGE",
                needBefore ? ResourceUtil.getString(context, "ew_permission_tips_before_external_storage") : null,
                needRational ? ResourceUtil.getString(context, "ew_permission_tips_rational_external_storage") : null,
                ResourceUtil.getString(context, "ew_permission_tips_missing_external_storage"),
                necessary,
                needAfter);

        list.add(tmp);

        PermissionManager.getInstance().requestPermissions(context, list, new ResultCallback() {
            @Override
            public void onFinished(List<PermissionResult> results) {
                // A null or empty result list counts as denied. Only one permission was requested,
                // so only the first result is checked.
                if (results == null || results.isEmpty()) {
                    notifyCallback(callback, false);
                    return;
                }
                if (results.get(0).isGranted()) {
                    notifyCallback(callback, true);
                } else {
                    notifyCallback(callback, false);
                }
            }
        });
    }

}
