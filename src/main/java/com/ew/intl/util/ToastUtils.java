/*
 * Shows Android toasts from any thread. Calls already on the main thread show the toast at once;
 * calls from other threads post the same Toast.makeText call to a Handler on the main looper.
 */
package com.ew.intl.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * <b>功能描述：</b>Toast工具<br>
 */

public class ToastUtils {
    public static void showToast(final Context context, final String msg) {
        // The two-argument form always uses the long duration.
        showToastOnMainThread(context, msg, true);
    }

    private static void showToastOnMainThread(final Context context, final String msg, final boolean longToast) {
        // A null context shows nothing and posts nothing.
        if (context == null) {
            return;
        }
        // Compares the main looper's thread with the calling thread to choose between showing now
        // and posting.
        boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (isMainThread) {
            Toast.makeText(context, msg, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }else{
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(final Context context, final String msg, boolean longToast) {
        showToastOnMainThread(context, msg, longToast);
    }
}
