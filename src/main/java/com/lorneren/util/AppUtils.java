/*
 * App-level actions built on platform intents and process calls: checking for the main thread,
 * opening a URL or the app's settings page, restarting or exiting by killing the process, and
 * hashing the signing certificate.
 */
package com.lorneren.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import java.security.MessageDigest;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isMainThread() {
        // Loopers are compared by identity, and a thread with no looper gets null here, so it
        // counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Opens the url in the browser (or whatever app handles it).
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the start succeed from a non-activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the app's launch activity in a new task, then ends this process.
     */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // CLEAR_TASK removes the task's old activities, so the launch activity starts alone in
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // Runs even when no launch intent was found, so in that case the app only ends.
        Process.killProcess(Process.myPid());
    }

    public static void exitApp(Activity activity) {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, before the process is killed.
        activity.finishAffinity();
        Process.killProcess(Process.myPid());
    }

    public static void openCurrentAppDetails(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * SHA-1 of the app's signing certificate, in upper-case hex; "" when it can't be read.
     */
    public static String getSignatureSha1(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed, and each digest byte becomes two hex digits, so
            // the 20-byte SHA-1 gives 40 characters.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as the package not being found, gives "" just as a missing
            // signature does.
            return "";
        }
    }
}
