/*
 * Provides three shared executors from one eagerly built instance: one runs a task at once on the
 * calling thread, one queues it on the Android main thread, and one is an unbounded cached thread
 * pool for background work. The static getters hand out the same objects on every call.
 */
package com.ew.intl.util.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公共的线程池
 */

@SuppressWarnings("WeakerAccess")
public final class TaskExecutors {

    private static final TaskExecutors INSTANCE = new TaskExecutors();

    private final Executor directExecutor;
    private final Executor mainExecutor;
    private final ExecutorService cachedPool;

    private TaskExecutors() {
        directExecutor = new DirectExecutor();
        mainExecutor = new MainThreadExecutor();
        cachedPool = Executors.newCachedThreadPool();
    }

    /**
     * Runs the command synchronously, so any exception it throws reaches the caller of execute.
     */
    private static class DirectExecutor implements Executor {

        @Override
        public final void execute(Runnable command) {
            command.run();
        }

    }

    private static class MainThreadExecutor implements Executor {

        @Override
        public final void execute(Runnable command) {
            // A fresh Handler on the main Looper is made for each task; post only queues the
            // command, so execute returns before it runs.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(command);
        }
    }

    public static ExecutorService getCachedPool() {
        return INSTANCE.cachedPool;
    }

    public static Executor getDirectExecutor() {
        return INSTANCE.directExecutor;
    }

    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }
}
