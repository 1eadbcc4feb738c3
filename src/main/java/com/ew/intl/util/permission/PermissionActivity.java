/*
 * Runs one runtime-permission request on an otherwise empty screen. start packs a
 * PermissionRequest into the intent, and restoreState reads it back, or reads the saved Bundle
 * after recreation, together with the stored PermissionRecord. Each onResume calls
 * checkPermissionState, which finishes, shows a tips dialog, opens the system prompt or offers the
 * settings page. The system's answer arrives in onRequestPermissionsResult, which either finishes
 * or picks a follow-up dialog. Every outcome goes through finishWithResult. The needsRequest flag
 * links the two entry points so that a resume does not re-prompt while a follow-up dialog is
 * pending.
 */
package com.ew.intl.util.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.util.AppUtils;
import com.ew.intl.util.LogUtils;

/**
 * 请求权限的Activity
 */
public class PermissionActivity extends BaseActivity {

    /**
     * Gates the info log written when no stored record exists for the permission.
     */
    private static final boolean FLAG_ENABLED = true;
    private static final String TAG = LogUtils.buildTag("PermissionActivity");
    /**
     * Request code passed to the system prompt; onRequestPermissionsResult takes the granted path
     * only when the returned code matches it and the permission is now held.
     */
    private static final int REQUEST_CODE = 24;
    /**
     * These keys serve both the launch intent extras and the saved instance state, so both
     * branches of restoreState read the same names.
     */
    private static final String KEY_PERMISSION = "Permission";
    private static final String KEY_BEFORE_REQUEST_TIPS = "BeforeRequestTips";
    private static final String KEY_RATIONALE_TIPS = "RationaleTips";
    private static final String KEY_MISSING_TIPS = "MissingTips";
    private static final String KEY_FORCE_REQUEST = "ForceRequest";
    private static final String KEY_NECESSARY = "Necessary";
    private String permission;
    private String beforeRequestTips;
    private String rationaleTips;
    private String missingTips;
    private boolean forceRequest;
    private boolean necessary;

    /**
     * Set by the first finishWithResult call so that later dialog clicks or resumes cannot report
     * or close a second time.
     */
    private boolean finished;
    /**
     * True when the next onResume may start a request flow; cleared once a denial is being handled
     * in onRequestPermissionsResult and set again when the user is sent to settings.
     */
    private boolean needsRequest;
    // 权限请求的记录
    private PermissionRecord record;

    private boolean hasPermission(String permission) {
        return PermissionManager.hasPermission(this, permission);
    }

    /**
     * True only when the caller gave non-empty rationaleTips and the system also asks for a
     * rationale, so an empty rationaleTips sends denials to the settings dialog or a plain denial
     * instead of the rationale dialog.
     */
    private boolean shouldShowRationale(String permission) {
        boolean allow = !TextUtils.isEmpty(rationaleTips);
        boolean should = PermissionManager.shouldShowRationale(this, permission);
        return allow && should;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent full-size content view leaves the screen visually empty while the dialogs
        // and the system prompt appear over it.
        View v = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);
        v.setBackgroundColor(Color.TRANSPARENT);
        setContentView(v);
        // State is read here, before the first onResume, so checkPermissionState always sees the
        // permission and its flags.
        restoreState(savedInstanceState);
    }

    /**
     * Back presses are ignored, so the user cannot leave the flow without answering a dialog or
     * the system prompt.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * After recreation the saved Bundle is used instead of the intent. needsRequest and finished
     * are not saved, so every creation resets them to true and false.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // 从Bundle中恢复状态
            this.permission = savedInstanceState.getString(KEY_PERMISSION);
            this.beforeRequestTips = savedInstanceState.getString(KEY_BEFORE_REQUEST_TIPS);
            this.rationaleTips = savedInstanceState.getString(KEY_RATIONALE_TIPS);
            this.missingTips = savedInstanceState.getString(KEY_MISSING_TIPS);
            this.forceRequest = savedInstanceState.getBoolean(KEY_FORCE_REQUEST);
            this.necessary = savedInstanceState.getBoolean(KEY_NECESSARY);
        } else {
            // 从Intent中恢复状态
            this.permission = getIntent().getStringExtra(KEY_PERMISSION);
            this.beforeRequestTips = getIntent().getStringExtra(KEY_BEFORE_REQUEST_TIPS);
            this.rationaleTips = getIntent().getStringExtra(KEY_RATIONALE_TIPS);
            this.missingTips = getIntent().getStringExtra(KEY_MISSING_TIPS);
            this.forceRequest = getIntent().getBooleanExtra(KEY_FORCE_REQUEST, false);
            this.necessary = getIntent().getBooleanExtra(KEY_NECESSARY, false);
        }
        // A missing or unreadable stored record comes back as null and is replaced by a fresh one
        // with requested false. The fresh record is written only when a request or a rationale
        // click saves it.
        record = PermissionManager.getRecord(this, permission);
        if (record == null) {
            if (FLAG_ENABLED) {
                LogUtils.logInfo(TAG, "no records");
            }
            record = new PermissionRecord();
            record.setName(permission);
            record.setRequested(false);
            record.setHasShowRationale(false);
        }
        this.needsRequest = true;
        this.finished = false;
    }

    /**
     * A null request or an empty permission name returns early, so no screen opens and no result
     * is reported from here.
     */
    static void start(Context context, PermissionRequest req) {
        if (req == null || TextUtils.isEmpty(req.getPermission())) {
            return;
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSION, req.getPermission());
        intent.putExtra(KEY_NECESSARY, req.isNecessary());
        intent.putExtra(KEY_FORCE_REQUEST, req.isForceRequest());
        intent.putExtra(KEY_BEFORE_REQUEST_TIPS, req.getBeforeRequestTips());
        intent.putExtra(KEY_RATIONALE_TIPS, req.getRationaleTips());
        intent.putExtra(KEY_MISSING_TIPS, req.getMissingTips());
        SdkHelper.startIntent(context, intent);
    }

    /**
     * Reports at most once. A denied necessary permission exits the app without notifying the
     * callback; every other outcome notifies PermissionManager's stored callback and then closes
     * this screen.
     */
    private void finishWithResult(String permission, boolean hasPermission) {
        if (finished) {
            return;
        }
        finished = true;
        if (!hasPermission && necessary) {
            AppUtils.exitApp(this);
            return;
        }
        PermissionManager.getInstance().notifyResult(permission, hasPermission);
        finishSelf();
    }

    /**
     * The record is marked and saved before the system prompt. A later launch for the same
     * permission then knows it was asked before, even if this screen is lost during the prompt.
     */
    private void requestPermission(String permission) {
        record.setRequested(true);
        saveRecord();
        PermissionManager.requestSystemPermission(this, permission, REQUEST_CODE);
    }

    private void saveRecord() {
        PermissionManager.saveRecord(this, record);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermissionState();
    }

    /**
     * A held permission finishes with true. Otherwise, if needsRequest is set: an earlier request
     * with no rationale to show opens the settings dialog for necessary or force-requested
     * permissions. Missing tips, or an optional permission already requested, goes straight to the
     * system prompt. Anything else shows the tips first. Example: a first request for a necessary
     * permission with tips has requested false, so the first test fails. The second test also
     * fails because tips exist and the permission is necessary, so the tips dialog appears.
     */
    private void checkPermissionState() {
        if (hasPermission(permission)) {
            finishWithResult(permission, true);
        } else if (needsRequest) {
            if (record.isRequested() && !shouldShowRationale(permission) && (necessary || forceRequest)) {
                showSettingsDialog();
            } else if (TextUtils.isEmpty(beforeRequestTips) || !necessary && record.isRequested()) {
                requestPermission(permission);
            } else {
                showBeforeRequestDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_PERMISSION, permission);
        outState.putString(KEY_BEFORE_REQUEST_TIPS, beforeRequestTips);
        outState.putString(KEY_RATIONALE_TIPS, rationaleTips);
        outState.putString(KEY_MISSING_TIPS, missingTips);
        outState.putBoolean(KEY_FORCE_REQUEST, forceRequest);
        outState.putBoolean(KEY_NECESSARY, necessary);
        super.onSaveInstanceState(outState);
    }

    /**
     * 请求权限前的Tips
     */
    private void showBeforeRequestDialog() {
        // Re-checks the grant, which may have changed before this call, and falls back to the
        // system prompt when there is no tips text.
        if (hasPermission(permission)) {
            finishWithResult(permission, true);
            return;
        }
        if (TextUtils.isEmpty(beforeRequestTips)) {
            requestPermission(permission);
            return;
        }
        showOneBtnDialog(
                getString("ew_permission_dialog_title"),
                beforeRequestTips,
                getString("ew_sure"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog has a single button, so the system prompt follows only after
                        // the user accepts the tips.
                        requestPermission(permission);
                    }
                }
        );
    }

    /**
     * 权限被拒绝且勾选了不在提示时展示，需要手动打开设置页面开启权限
     */
    private void showSettingsDialog() {
        // With no missingTips there is nothing to show, so the denial is reported at once, which
        // exits the app for a necessary permission.
        if (TextUtils.isEmpty(missingTips)) {
            finishWithResult(permission, false);
            return;
        }
        showTwoBtnDialog(
                getString("ew_permission_dialog_title"),
                missingTips,
                getString(necessary ? "ew_exit_game" : "ew_cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishWithResult(permission, false);
                    }
                },
                getString("ew_permission_dialog_setting"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Setting needsRequest lets the onResume after returning from settings
                        // rerun checkPermissionState. It finishes with true if the user enabled
                        // the permission there and restarts the decision otherwise.
                        needsRequest = true;
                        AppUtils.openOwnAppSettings(PermissionActivity.this);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishWithResult(permission, false);
                    }
                }
        );
    }

    /**
     * 之前请求该权限被拒绝了，但是没有勾选不再提示时的展示
     */
    private void showRationaleDialog() {
        // With no rationaleTips the denial is reported at once.
        if (TextUtils.isEmpty(rationaleTips)) {
            finishWithResult(permission, false);
            return;
        }
        showTwoBtnDialog(
                getString("ew_permission_dialog_title"),
                rationaleTips,
                getString(necessary ? "ew_exit_game" : "ew_cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishWithResult(permission, false);
                    }
                },
                getString("ew_permission_dialog_request"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The rationale flag is saved here, and requestPermission then saves the
                        // record again with requested set.
                        record.setHasShowRationale(true);
                        saveRecord();
                        requestPermission(permission);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishWithResult(permission, false);
                    }
                }
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A matching code with the permission now held finishes with true; needsRequest is
        // restored for symmetry with the initial state.
        if (requestCode == REQUEST_CODE && hasPermission(permission)) {
            this.needsRequest = true;
            finishWithResult(permission, true);
            return;
        }
        // Clearing needsRequest keeps a later onResume from starting another request while the
        // follow-up dialog decides the outcome.
        this.needsRequest = false;
        if (shouldShowRationale(permission)) {
            showRationaleDialog();
        } else if (necessary || forceRequest) {
            showSettingsDialog();
        } else {
            // 非必要且不强制请求的权限，直接返回不同意的状态
            finishWithResult(permission, false);
        }
    }

}
