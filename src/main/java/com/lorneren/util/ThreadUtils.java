/*
 * Runs delayed work through one main-looper Handler, optionally passing it on to the shared cached
 * pool when the delay ends, and sleeps without losing the thread's interrupt state.
 */
package com.lorneren.util;

import android.os.Handler;
import android.os.Looper;

import com.lorneren.util.task.TaskExecutors;

public final class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /**
     * Runs the task after the delay: on a worker thread when async, else on the main thread.
     */
    public static void postDelayed(final Runnable runnable, long delayMillis, boolean async) {
        if (!async) {
            MAIN_HANDLER.postDelayed(runnable, delayMillis);
            return;
        }
        // In both modes the delay is timed on the main looper, and only when it ends is the task
        // passed to the cached pool, so no worker is held while waiting.
        MAIN_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                TaskExecutors.getCachedPool().execute(runnable);
            }
        }, delayMillis);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching the exception cleared the interrupt flag, so it is set again for callers
            // further up the stack.
            Thread.currentThread().interrupt();
        }
    }
}
