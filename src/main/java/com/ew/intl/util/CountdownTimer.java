/*
 * Runs a once-per-second countdown on a background thread and reports the start, each tick and the
 * finish to a TickListener. The callbacks run either directly on that thread or are posted to the
 * main looper. start cancels any running countdown, stores the listener under a lock and launches
 * a fresh thread running CountdownRunnable. cancel interrupts that thread and clears the listener,
 * so callbacks that were posted but have not run yet find no listener and do nothing. Each notify
 * method reads the listener under the same lock that start, cancel and setListener write it under.
 */
package com.ew.intl.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 秒级倒计时工具类
 *
 */
public class CountdownTimer {
    /**
     * Thread created by the latest start call; isRunning reports whether it is still alive.
     */
    protected Thread timerThread;
    protected Handler handler;
    protected boolean postToMain;   //标记是否在主线程中回调

    protected TickListener listener;
    private final Object lock = new Object();

    protected class CountdownRunnable implements Runnable {
        /**
         * Seconds left; it starts at the interval and drops by one after each one-second sleep.
         */
        private int remaining;

        CountdownRunnable(int interval) {
            this.remaining = interval;
        }

        @Override
        public void run() {
            if (postToMain) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyStart();
                    }
                });
            } else {
                notifyStart();
            }

            // For an interval of 3, the ticks report 2, 1 and 0 about one, two and three seconds
            // after start, and then finish is reported; an interval of 0 or less reports start and
            // finish with no tick.
            while (remaining > 0) {
                try {
                    // Interrupting from cancel makes sleep throw, which ends the run
                    // without calling notifyFinish.
                    Thread.sleep(1000);
                    --remaining;

                    if (postToMain) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyTick(remaining);
                            }
                        });
                    } else {
                        notifyTick(remaining);
                    }
                } catch (Exception e) {
                    // Any exception here, including the InterruptedException caused by cancel,
                    // ends the loop quietly.
                    remaining = 0;
                    return;
                }
            }

            if (postToMain) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyFinish();
                    }
                });
            } else {
                notifyFinish();
            }
        }
    }

    protected boolean isRunning() {
        return timerThread != null && timerThread.isAlive();
    }

    public void cancel() {
        if (isRunning()) {
            // Only a live thread is interrupted; the listener below is cleared either way.
            timerThread.interrupt();
        }

        synchronized (lock) {
            listener = null;
        }
    }

    private void notifyStart() {
        synchronized (lock) {
            if (listener != null) {
                listener.onCountDownStart();
            }
        }
    }

    public void start(int interval, TickListener listener) {
        start(interval, true, listener);
    }

    public void start(int interval, boolean postToMain, TickListener listener) {
        // Stops any countdown already running so that one thread at a time drives the listener.
        cancel();

        this.postToMain = postToMain;
        synchronized (lock) {
            this.listener = listener;
        }

        // Handler bound to the main looper, used only when postToMain is true; a new one is
        // created on each start.
        handler = new Handler(Looper.getMainLooper());
        timerThread = new Thread(new CountdownRunnable(interval));
        timerThread.start();
    }

    public void setListener(TickListener listener) {
        // The listener can be swapped only while a countdown thread is alive; otherwise the call
        // does nothing.
        if (!isRunning()) {
            return;
        }

        synchronized (lock) {
            this.listener = listener;
        }
    }

    private void notifyTick(int remaining) {
        synchronized (lock) {
            if (listener != null) {
                listener.onTick(remaining);
            }
        }
    }

    private void notifyFinish() {
        synchronized (lock) {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    /**
     * Callbacks run on the main thread or on the countdown thread, depending on the postToMain
     * value passed to start.
     */
    public interface TickListener {
        void onTick(int remaining);
        void onCountDownStart();
        void onFinish();
    }
}
