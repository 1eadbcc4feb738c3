/*
 * Shows toasts from any thread by posting them to the main looper, and both two-argument methods
 * give a short toast.
 */
package com.lorneren.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String msg) {
        showToast(context, msg, false);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, false);
    }

    /**
     * Shows the message on the main thread; nothing for a missing context or an empty message.
     */
    public static void showToast(final Context context, final String msg, final boolean longToast) {
        if (context == null || StringUtils.isEmpty(msg)) {
            return;
        }
        // Even on the main thread the toast is posted, so it shows on a later pass of the loop,
        // and each call makes its own Handler.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
