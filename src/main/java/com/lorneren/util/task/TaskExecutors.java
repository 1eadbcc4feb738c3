/*
 * Shares one set of executors through static getters, all created with the single static instance:
 * one runs a task on the calling thread, one posts it to the Android main looper, and one is a
 * cached thread pool used by every caller.
 */
package com.lorneren.util.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    private static final TaskExecutors INSTANCE = new TaskExecutors();
    private final Executor directExecutor = new DirectExecutor();
    private final Executor mainExecutor = new MainThreadExecutor();
    private final ExecutorService cachedPool = Executors.newCachedThreadPool();

    private TaskExecutors() {
    }

    private static final class DirectExecutor implements Executor {

        @Override
        final public void execute(Runnable r) {
            r.run();
        }


    }

    private static final class MainThreadExecutor implements Executor {

        @Override
        final public void execute(Runnable r) {
            // A new Handler is built on each call. Posting queues the task, so execute returns
            // before the task runs, even when called on the main thread.
            new Handler(Looper.getMainLooper()).post(r);
        }


    }

    public static Executor getDirectExecutor() {
        return INSTANCE.directExecutor;
    }

    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }

    public static ExecutorService getCachedPool() {
        return INSTANCE.cachedPool;
    }
}
