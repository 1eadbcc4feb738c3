/*
 * A transparent full-screen activity that runs one runtime-permission request and reports whether
 * it ended granted. navigate turns a PermissionOps into intent extras, and onCreate loads them, or
 * the saved bundle, through restoreState. Each onResume calls resolveState, which finishes at once
 * if the permission is held, or else picks a dialog or a direct system request. The system answer
 * arrives in onRequestPermissionsResult, which finishes or opens the rationale or missing dialog.
 * Every exit passes through finishWithResult, which either restarts the app or reports to the
 * PermissionHelper singleton and closes.
 */
package com.lorneren.util.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorneren.logic.SdkUtils;
import com.lorneren.ui.activity.BaseActivity;
import com.lorneren.util.AppUtils;
import com.lorneren.util.LogUtils;

public class PermissionActivity extends BaseActivity {

    /**
     * Each key below names an intent extra in navigate and the same entry in the saved-state
     * bundle, so both sources load through one set of names.
     */
    private final static String TAG = LogUtils.makeTag("PermissionActivity");
    /**
     * Matched in onRequestPermissionsResult; a result carrying any other code goes down the denied
     * path.
     */
    private final static int REQUEST_CODE = 0x18;
    private final static String KEY_PERMISSION = "Permission";
    private final static String KEY_BEFORE_REQUEST_TIPS = "BeforeRequestTips";
    private final static String KEY_RATIONALE_TIPS = "RationaleTips";
    private final static String KEY_MISSING_TIPS = "MissingTips";
    private final static String KEY_FORCE_REQUEST = "ForceRequest";
    private final static String KEY_NECESSARY = "Necessary";
    private final static String KEY_REQUESTED = "Requested";

    private String permission;
    private String beforeRequestTips;
    private String rationaleTips;
    private String missingTips;
    private boolean forceRequest;
    private boolean necessary;
    /**
     * True if SdkUtils already had this permission recorded when the activity was first created.
     * The field is never set again, so it keeps describing the state before this launch.
     */
    private boolean requested;
    /**
     * Guards finishWithResult so that a second dialog click or callback cannot report twice.
     */
    private boolean finished;
    /**
     * Flag of check permission after the activity resumed.
     */
    private boolean checking;

    private boolean isGranted(String permission) {
        return PermissionHelper.isPermissionGranted(this, permission);
    }

    private boolean wasRequested(String permission) {
        return SdkUtils.hasRequestedPermission(this, permission);
    }

    private void requestPermission(String permission) {
        PermissionHelper.requestPermission(this, permission, REQUEST_CODE);
    }

    /**
     * Shown only while the permission is still missing. Any path leaves the flow either finished
     * as granted or waiting for onRequestPermissionsResult.
     */
    private void showBeforeRequestDialog() {
        if (isGranted(permission)) { // grant event
            finishWithResult(permission, true);
            return;
        }
        if (TextUtils.isEmpty(beforeRequestTips)) { // If the tip is absent, request permission directly
            requestPermission(permission);
            return;
        }
        showCustomDialog(getStringByName("super_permission_dialog_title")
                , beforeRequestTips, getStringByName("super_sure"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Request permission
                        requestPermission(permission);
                    }
                });
    }

    /**
     * Used when the system will no longer show its prompt. The negative button reads "exit" for
     * necessary permissions, and setting checking before opening app settings makes the next
     * onResume run the flow again.
     */
    private void showMissingDialog() {
        if (TextUtils.isEmpty(missingTips)) {
            finishWithResult(permission, false);
            return;
        }
        showFullDialog(getStringByName("super_permission_dialog_title")
                , missingTips
                , getStringByName(necessary ? "super_exit" : "super_cancel")
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finish with fail event
                        finishWithResult(permission, false);
                    }
                }
                , getStringByName("super_permission_dialog_setting")
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // open application detail permission settings UI.
                        checking = true;
                        AppUtils.openCurrentAppDetails(PermissionActivity.this);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finish with fail event
                        finishWithResult(permission, false);
                    }
                });
    }

    /**
     * Lets the user retry the system prompt after a denial, and finishes as denied when no
     * rationale text was given.
     */
    private void showRationaleDialog() {
        if (TextUtils.isEmpty(rationaleTips)) {
            finishWithResult(permission, false);
            return;
        }
        showFullDialog(getStringByName("super_permission_dialog_title")
                , rationaleTips
                , getStringByName(necessary ? "super_exit" : "super_cancel")
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finish with fail event
                        finishWithResult(permission, false);
                    }
                }
                , getStringByName("super_permission_dialog_request")
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Request permission.
                        requestPermission(permission);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finish with fail event
                        finishWithResult(permission, false);
                    }
                });
    }

    /**
     * Records the permission through SdkUtils; restoreState reads that record through wasRequested
     * on a fresh launch.
     */
    private void showPermissionHint(String permission) {
        SdkUtils.addRequestedPermission(this, permission);
    }

    private boolean shouldShowRationale(String permission) {
        return PermissionHelper.shouldShowRequestPermissionRationale(this, permission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the permission flow is running
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plain transparent view leaves the caller's screen visible, so only the dialogs and
        // the system prompt appear.
        View view = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.TRANSPARENT); // Set background color of the full-screen activity color transparent
        setContentView(view);

        // Runs after setContentView. Fields must be loaded before onResume calls resolveState.
        restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant counts only when the request code matches and the permission is now held;
        // isGranted reads the live state rather than grantResults.
        if (requestCode == REQUEST_CODE && isGranted(permission)) { // grant
            checking = true;
            finishWithResult(permission, true);
        } else {
            // Clearing checking stops the next onResume from starting the flow over, while a
            // dialog is open or after the activity has finished.
            checking = false;
            boolean rationale = shouldShowRationale(permission);
            if (rationale) {
                showRationaleDialog();
            } else if (!necessary && !forceRequest && requested) {
                finishWithResult(permission, false);
            } else {
                showMissingDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume and on each return to the activity, for example back from app
        // settings. A grant made in settings is picked up here.
        resolveState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // checking and finished are not saved, and restoreState resets them. A recreated activity
        // therefore runs the flow again on its next resume.
        outState.putString(KEY_PERMISSION, permission);
        outState.putString(KEY_BEFORE_REQUEST_TIPS, beforeRequestTips);
        outState.putString(KEY_RATIONALE_TIPS, rationaleTips);
        outState.putString(KEY_MISSING_TIPS, missingTips);
        outState.putBoolean(KEY_FORCE_REQUEST, forceRequest);
        outState.putBoolean(KEY_NECESSARY, necessary);
        outState.putBoolean(KEY_REQUESTED, requested);
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            permission = savedInstanceState.getString(KEY_PERMISSION);
            beforeRequestTips = savedInstanceState.getString(KEY_BEFORE_REQUEST_TIPS);
            rationaleTips = savedInstanceState.getString(KEY_RATIONALE_TIPS);
            missingTips = savedInstanceState.getString(KEY_MISSING_TIPS);
            forceRequest = savedInstanceState.getBoolean(KEY_FORCE_REQUEST);
            necessary = savedInstanceState.getBoolean(KEY_NECESSARY);
            requested = savedInstanceState.getBoolean(KEY_REQUESTED);
        } else {
            permission = getIntent().getStringExtra(KEY_PERMISSION);
            beforeRequestTips = getIntent().getStringExtra(KEY_BEFORE_REQUEST_TIPS);
            rationaleTips = getIntent().getStringExtra(KEY_RATIONALE_TIPS);
            missingTips = getIntent().getStringExtra(KEY_MISSING_TIPS);
            forceRequest = getIntent().getBooleanExtra(KEY_FORCE_REQUEST, false);
            necessary = getIntent().getBooleanExtra(KEY_NECESSARY, false);
            // Read from SdkUtils only on a fresh launch, because navigate puts no requested extra
            // in the intent.
            requested = wasRequested(permission);
        }
        // Lets the first onResume start the flow.
        checking = true;
        finished = false;
    }

    private void resolveState() {
        if (isGranted(permission)) { // grant event
            finishWithResult(permission, true);
            return;
        }
        // Cleared when the flow starts and after a denied request so returning to the activity does
        // not start the flow again; set again before opening app settings so returning from settings re-checks.
        if (checking) {
            checking = false;
            // Example: necessary=true, asked in an earlier launch, and no rationale available
            // means the system prompt would not appear, so the missing dialog is shown instead of
            // a request.
            if (requested && !shouldShowRationale(permission) && necessary) {
                // Asked before and the system will not show a rationale: point the user to the settings
                showMissingDialog();
            } else if (!TextUtils.isEmpty(beforeRequestTips) && (necessary || forceRequest || !requested)) {
                showBeforeRequestDialog();
            } else {
                requestPermission(permission);
            }
        }

        // Runs on every resume while requested is false, even when checking was already cleared,
        // because the field is never flipped.
        if (!requested) {
            showPermissionHint(permission);
        }
    }

    /**
     * Single exit point; the permission parameter shadows the field with the same value.
     */
    private void finishWithResult(String permission, boolean granted) {
        if (finished) {
            return;
        }
        finished = true;
        // A denied necessary permission restarts the app. The PermissionHelper callback is then
        // never called, so a pending multiple-permission sequence receives no result either.
        if (!granted && necessary) {
            AppUtils.restartApp(this);
        } else {
            PermissionHelper.getInstance().onPermissionRequestFinished(permission, granted);
            finishIfAlive();
        }
    }

    public static void navigate(Context context, PermissionOps ops) {
        // Nothing starts for null ops or an empty permission, and no callback fires here.
        if (ops == null || TextUtils.isEmpty(ops.getPermission())) {
            return;
        }
        // Sends the six PermissionOps values as extras; restoreState reads them back with the same
        // keys.
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSION, ops.getPermission());
        intent.putExtra(KEY_NECESSARY, ops.isNecessary());
        intent.putExtra(KEY_FORCE_REQUEST, ops.isForceRequest());
        intent.putExtra(KEY_BEFORE_REQUEST_TIPS, ops.getBeforeRequestTips());
        intent.putExtra(KEY_RATIONALE_TIPS, ops.getRationaleTips());
        intent.putExtra(KEY_MISSING_TIPS, ops.getMissingTips());
        SdkUtils.startIntent(context, intent);
    }
}
