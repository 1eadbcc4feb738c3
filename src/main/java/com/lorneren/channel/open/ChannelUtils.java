/*
 * Static helpers for channel code that wrap SDK services: exiting, version and language lookup,
 * user ids from DataManager, store and browser navigation, permission requests, a loading dialog,
 * activity launching and two image downloads. The download helpers run the fetch inside a Runnable
 * handed to MainThreadExecutor, then deliver the result to a SimpleCallback through
 * SdkUtils.runOnMain. Most other methods forward their arguments straight to one SDK class and
 * return its result.
 */
package com.lorneren.channel.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorneren.data.DataManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.net.RequestUtil;
import com.lorneren.open.SimpleCallback;
import com.lorneren.ui.view.LoadingDialogManager;
import com.lorneren.util.AppUtils;
import com.lorneren.util.DeviceInfo;
import com.lorneren.util.MainThreadExecutor;
import com.lorneren.util.LogUtils;
import com.lorneren.util.permission.IMultiplePermissionsRequestCallback;
import com.lorneren.util.permission.IPermissionRequestCallback;
import com.lorneren.util.permission.PermissionHelper;
import com.lorneren.util.permission.PermissionOps;

import java.io.File;
import java.util.List;

public class ChannelUtils {

    private static final String logTag = LogUtils.makeTag("ChannelUtils");

    /**
     * An Activity goes through AppUtils.exitApp; any other Context, such as the application, makes
     * the process kill itself by its own pid, which ends it immediately without lifecycle
     * callbacks.
     */
    public static void forceExit(Context activity) {
        if (activity instanceof Activity) {
            AppUtils.exitApp((Activity) activity);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * The context argument is not used; both version getters read the DeviceInfo singleton.
     */
    public static long getAppVersionCode(Context context){
        return DeviceInfo.getInstance().getVersionCode();
    }

    public static String getAppVersionName(Context context){
        return DeviceInfo.getInstance().getVersionName();
    }

    public static void getBitmapFromUrl(final Context context, final String url, final SimpleCallback<Bitmap> listener) {
        // With an empty or null url and a listener, the callback gets null at once on the calling
        // thread, and nothing is downloaded.
        if (TextUtils.isEmpty(url) && listener != null) {
            listener.callback(null);
            return;
        }

        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The downloaded bitmap, possibly null, is passed to the listener through
                // SdkUtils.runOnMain, and the listener is checked for null again there.
                final Bitmap bitmap = RequestUtil.downloadBitmap(url);
                SdkUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.callback(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads from the passed context, whereas getOpenId below uses SdkUtils.getCurrentContext; both
     * go through the same DataManager user data.
     */
    public static String getChannelUID(Context activity) {
        return DataManager.getInstance().getInnerUserData(activity).getChannelUid();
    }

    public static Context getContext() {
        return SdkUtils.getCurrentContext();
    }

    /**
     * Same lookup as getLanguage, with the context taken from SdkUtils.getCurrentContext instead
     * of the caller.
     */
    public static int getCurrentLanguage() {
        return SdkUtils.getLanguage(SdkUtils.getCurrentContext());
    }

    public static void getImageFileFromUrl(final Context context, final String url, final SimpleCallback<File> listener) {
        if (TextUtils.isEmpty(url) && listener != null) {
            listener.callback(null);
            return;
        }

        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Uses the application context of the argument, so context must be non-null
                // whenever the url is non-empty; the resulting File is delivered the same way as
                // the bitmap.
                final File file = RequestUtil.saveBitmapToFile(context.getApplicationContext(), url);
                SdkUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.callback(file);
                        }
                    }
                });
            }
        });
    }

    public static int getLanguage(Context context) {
        return SdkUtils.getLanguage(context);
    }

    public static String getOpenId() {
        return DataManager.getInstance().getInnerUserData(SdkUtils.getCurrentContext()).getOpenId();
    }

    public static void gotoGooglePlay(Context context, String pkgName) {
        SdkUtils.openStorePage(context, pkgName);
    }

    /**
     * Pairs with showLoading; both act on the LoadingDialogManager singleton.
     */
    public static void hideLoading() {
        LoadingDialogManager.getInstance().dismissDialog();
    }

    public static boolean isActivityValid(Activity activity) {
        return SdkUtils.isActivityAlive(activity);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return PermissionHelper.isPermissionGranted(context, permission);
    }

    public static void launchAppDetail(Context context, String pkgName) {
        SdkUtils.openGooglePlay(context, pkgName);
    }

    public static void openUrlByBrowser(Context context, String url) {
        AppUtils.openUrl(context, url);
    }

    public static void requestPermission(Context context, PermissionOps permission, IPermissionRequestCallback callback) {
        PermissionHelper.getInstance().requestPermission(context, permission, callback);
    }

    public static void requestPermissions(Context context, List<PermissionOps> permissionList, IMultiplePermissionsRequestCallback callback) {
        PermissionHelper.getInstance().requestPermissions(context, permissionList, callback);
    }

    /**
     * Forwards to SdkUtils.runOnMain, the same call the download helpers use to deliver results.
     */
    public static void runOnUiThread(Runnable r) {
        SdkUtils.runOnMain(r);
    }

    public static void showLoading(Activity activity) {
        LoadingDialogManager.getInstance().showDialog(activity);
    }

    public static void startActivity(Context context, Class<?> clazz, boolean isMakeNewTask) {
        SdkUtils.startActivityWithFlags(context, clazz, isMakeNewTask);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        SdkUtils.startActivityForResult(activity, intent, requestCode);
    }

    /**
     * The shorter overloads pass false for isMakeNewTask to SdkUtils.
     */
    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, false);
    }

    public static void startActivity(Context context, Intent intent) {
        startActivity(context, intent, false);
    }

    public static void startActivity(Context context, Intent intent, boolean isMakeNewTask) {
        SdkUtils.startIntentWithFlags(context, intent, isMakeNewTask);
    }
}
