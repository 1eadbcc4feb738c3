/*
 * App facts and app-level actions: thread checks and settings screens go to the aggregator's
 * AppUtils, and name, version, signature digests, opening a uri and exiting the process are worked
 * out here. Package lookups go through one helper that returns null on failure, and each caller
 * turns that null into "", 0 or an empty digest instead of throwing.
 */
package com.ew.intl.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.util.Base64;

import androidx.core.content.pm.PackageInfoCompat;

import java.security.MessageDigest;

/**
 * App facts and app-level actions (the aggregator's AppUtils does the shared ones).
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isMainThread() {
        return com.lorneren.util.AppUtils.isMainThread();
    }

    /**
     * Closes the activity's task, when given one, and ends the process.
     */
    public static void exitApp(Context context) {
        // finishAffinity runs only for an Activity; any other context goes straight to killing the
        // process.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        // Ends this app's own process.
        Process.killProcess(Process.myPid());
    }

    public static void openOwnAppSettings(Activity activity) {
        com.lorneren.util.AppUtils.openCurrentAppDetails(activity);
    }

    /**
     * Hands the uri to whatever app opens it; false when none can.
     */
    public static boolean openUri(Context context, String uri) {
        // Any failure, such as no app able to handle the uri, gives false instead of throwing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // NEW_TASK lets a non-activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when the package manager lookup throws.
     */
    private static PackageInfo packageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, 0);
        // "" when the package info couldn't be read.
        return info == null ? "" : info.versionName;
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, 0);
        // PackageInfoCompat gives the long version code on every API level; 0 when there is no
        // package info.
        return info == null ? 0 : PackageInfoCompat.getLongVersionCode(info);
    }

    @SuppressWarnings("deprecation")
    private static byte[] signatureDigest(Context context, String algorithm) {
        // GET_SIGNATURES is the deprecated flag, hence the suppression.
        PackageInfo info = packageInfo(context, PackageManager.GET_SIGNATURES);
        try {
            // Digests only the first signature. Null info, no signatures or an unknown algorithm
            // all give an empty array.
            return MessageDigest.getInstance(algorithm).digest(info.signatures[0].toByteArray());
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static String getMd5Hex(Context context) {
        return StringUtils.bytesToHex(signatureDigest(context, "MD5"));
    }

    public static String getSha1Hex(Context context) {
        return StringUtils.bytesToHex(signatureDigest(context, "SHA-1"));
    }

    public static String getSha1Base64(Context context) {
        // NO_WRAP keeps the Base64 text on one line; an empty digest gives "".
        return Base64.encodeToString(signatureDigest(context, "SHA-1"), Base64.NO_WRAP);
    }
}
