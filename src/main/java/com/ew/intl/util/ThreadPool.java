/*
 * Process-wide singleton that hands Runnables to one lazily built ThreadPool2 in cached mode, so
 * tasks run on reused or new background threads with no fixed limit.
 */
package com.ew.intl.util;

import java.util.List;

/**
 * <b>功能描述：</b>自定义线程池<br>
 */

public class ThreadPool {
    private static volatile ThreadPool instance;
    private ThreadPool2 executor;

    private ThreadPool() {
    }

    private ThreadPool2 getExecutor() {
        if (executor == null) {
            // In cached mode the 1 only sizes ThreadPool2's scheduled executor; the task pool
            // grows as needed.
            executor = new ThreadPool2(ThreadPool2.MODE_CACHED, 1);
        }
        return executor;
    }

    public static ThreadPool getInstance(){
        if(instance == null){
            synchronized (ThreadPool.class){
                if(instance == null){
                    instance = new ThreadPool();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable command){
        getExecutor().execute(command);
    }

    /**
     * 执行一组任务
     * @param cmds 一组要执行的任务
     */
    public void executeAll(List<Runnable> cmds){
        if(cmds == null){
            return;
        }
        for(Runnable command : cmds){
            getExecutor().execute(command);
        }
    }
}
