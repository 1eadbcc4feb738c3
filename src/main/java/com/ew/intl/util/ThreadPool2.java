package com.ew.intl.util;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * <b>功能描述：</b>线程池<br>
 */

public final class ThreadPool2 {

    private ScheduledExecutorService scheduledExecutor;
    /**
     * 执行任务的线程池，类型由模式决定
     */
    private ExecutorService executor;
    public static final int MODE_FIXED = 0;
    public static final int MODE_CACHED = 1;
    public static final int MODE_SINGLE = 2;

    /**
     * Always throws. Instances come only from the (mode, threadCount) constructor.
     */
    private ThreadPool2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 执行一个任务
     *
     * @param command 将要执行的任务
     */
    public void execute(Runnable command) {
        // Shutdown, termination and task methods act only on executor; scheduledExecutor is
        // separate.
        executor.execute(command);
    }

    /**
     * 当所有任务在关闭调用后完成，返回true
     */
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    /**
     * 关闭当前{@code ExecutorService}
     */
    public void shutdown() {
        // Only the task executor is shut down. Tasks on scheduledExecutor keep running.
        executor.shutdown();
    }

    public List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    /**
     * Execute command
     *
     * @param cmds A set of commands
     */
    public void executeAll(List<Runnable> cmds) {
        // cmds must not be null.
        for (final Runnable command : cmds) {
            executor.execute(command);
        }
    }

    /**
     * Execute command
     *
     * @param command The command you want to execute
     * @return result Future
     */
    public Future<?> submit(Runnable command) {
        return executor.submit(command);
    }

    /**
     * @param mode        mode
     * @param threadCount Number of threads preserved
     */
    public ThreadPool2(int mode, int threadCount) {
        // The scheduled pool is always sized by threadCount. Only MODE_FIXED applies threadCount
        // to executor; cached and single modes ignore it.
        scheduledExecutor = Executors.newScheduledThreadPool(threadCount);
        // mode must be one of the three MODE_ constants. Any other value leaves executor unset.
        switch (mode){
            case MODE_FIXED:
                executor = Executors.newFixedThreadPool(threadCount);
                break;
            case MODE_CACHED:
                executor = Executors.newCachedThreadPool();
                break;
            case MODE_SINGLE:
                executor = Executors.newSingleThreadExecutor();
                break;
        }
    }

    /**
     * @return Is this object closed
     */
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    /**
     * @param commands Execute commands and get the result
     * @return The result of one command that completed successfully
     */
    public <T> T invokeAny(Collection<? extends Callable<T>> commands) throws InterruptedException, ExecutionException {
        // Returns the result of the first task to succeed. The rest are cancelled.
        return executor.invokeAny(commands);
    }

    /**
     * @param commands Execute commands and get the result
     * @param timeout  {@code timeout} 终止
     * @param unit     {@code timeout}时间单位
     * @return The result of one command that completed successfully
     */
    public <T> T invokeAnyWithTimeout(Collection<? extends Callable<T>> commands, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(commands, timeout, unit);
    }

    /**
     * 阻塞直到所有任务执行完成，或超时，或线程被中断
     *
     * @param timeout {@code timeout}
     * @param unit    {@code timeout}时间单位
     * @return {@code true} if this executor terminated and
     * {@code false} if the timeout elapsed before termination
     *
     * @throws InterruptedException InterruptedException
     */
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    /**
     * scheduleAtFixedRate
     *
     * @param command The command you want to execute
     * @param delay The time from now to delay execution
     * @param period The period between successive executions of
     * commands
     * @param unit The time unit of the delay parameter period parameter
     * @return Command task represents a future request often,and can
     *		   cancel the command
     */
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long delay, long period, TimeUnit unit) {
        // Periods are measured from each start. A run longer than period delays the next one, and
        // runs never overlap.
        return scheduledExecutor.scheduleAtFixedRate(command, delay, period, unit);
    }

    /**
     * @param command The command you want to execute
     * @param <T>     Class
     * @return Future of the command result
     */
    public <T> Future<T> submit(Callable<T> command) {
        return executor.submit(command);
    }

    /**
     * @param command The command you want to execute
     * @param result  The result you want to return
     * @param <T>     Class
     * @return Future returning the given result on completion
     */
    public <T> Future<T> submit(Runnable command, T result) {
        return executor.submit(command, result);
    }

    /**
     * @param commands Command set
     * @return All that was created Future List
     * @throws InterruptedException InterruptedException
     */
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> commands) throws InterruptedException {
        return executor.invokeAll(commands);
    }

    /**
     * @param commands Command set
     * @param timeout  {@code timeout} 终止
     * @param unit     {@code timeout}时间单位
     * @return All that was created Future List Future列表
     * @throws InterruptedException InterruptedException
     */
    public <T> List<Future<T>> invokeAllWithTimeout(Collection<? extends Callable<T>> commands, long timeout, TimeUnit unit) throws InterruptedException {
        return executor.invokeAll(commands, timeout, unit);
    }

    /**
     * @param command The command you want to execute
     * @param delay The time from now to delay execution
     * @param unit The time unit of the delay parameter
     * @return Future of the scheduled task
     */
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return scheduledExecutor.schedule(command, delay, unit);
    }

    /**
     * @param callable Command that can return methods
     * @param delay The time from now to delay execution
     * @param unit The time unit of the delay parameter
     * @param <V> Return类型
     * @return Future of the scheduled task
     */
    public <V> ScheduledFuture<V> scheduleCallable(Callable<V> callable, long delay, TimeUnit unit) {
        return scheduledExecutor.schedule(callable, delay, unit);
    }

    /**
     * @param command The command you want to execute
     * @param initialDelay The time from now to delay first execution
     * @param delay The delay between the termination of one
     * execution and the commencement of the
     * next
     * @param unit The time unit of the initialDelay parameter
     * and the delayparameter
     * @return Periodic task
     */
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        // The delay is measured from the end of one run to the start of the next.
        return scheduledExecutor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    /**
     * sleep线程
     */
    public static void sleep(long millis) {
        // An interrupt ends the sleep early. The exception is swallowed, so the interrupt status
        // stays cleared.
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            //no operation
        }
    }

    /**
     * 延时后执行任务
     * @param delayMillis Sleep duration
     * @param isAsync {@code true} if execute this runnable in sub-thread
     * {@code false} if not execute this runnable in sub-thread
     */
    public static void runDelayed(final Runnable runnable, final long delayMillis, boolean isAsync) {
        if (runnable == null) {
            return;
        }
        if (isAsync) {
            // Each async call starts a new thread outside both executors.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ThreadPool2.sleep(delayMillis);
                    runnable.run();
                }
            }).start();
        } else {
            // Blocks the calling thread for delayMillis before running.
            ThreadPool2.sleep(delayMillis);
            runnable.run();
        }
    }
}
