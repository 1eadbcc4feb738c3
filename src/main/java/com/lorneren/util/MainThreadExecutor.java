package com.lorneren.util;

import com.lorneren.util.task.TaskExecutors;

/**
 * Hands work off the caller's thread: execute runs it on a worker (blocking work such as
 * downloads), post runs it on the main thread.
 */
public final class MainThreadExecutor {

    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    private MainThreadExecutor() {
    }

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * The work goes to TaskExecutors' cached pool, for blocking jobs.
     */
    public void execute(Runnable runnable) {
        TaskExecutors.getCachedPool().execute(runnable);
    }

    /**
     * Main-thread work such as touching views goes here, not through execute.
     */
    public void post(Runnable runnable) {
        TaskExecutors.getMainExecutor().execute(runnable);
    }
}
