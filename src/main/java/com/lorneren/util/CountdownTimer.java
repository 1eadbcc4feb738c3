/*
 * Counts down whole seconds on a background thread and reports to a TimerListener, either posted
 * to the main looper or called on the counting thread: onStart first, then one onTick per second
 * with the seconds left, then onFinish. One lazily created instance is shared through getInstance,
 * and each start first stops the previous countdown. Each stop raises a generation counter, which
 * lock guards together with the listener. Each CountdownRunnable keeps the generation it saw when
 * it was built, so callbacks from a replaced countdown are dropped.
 */
package com.lorneren.util;

import android.os.Handler;
import android.os.Looper;

public class CountdownTimer {

    private static CountdownTimer instance;

    private Thread thread;
    private final Object lock = new Object();

    private TimerListener listener;
    private Handler handler;

    private boolean postToMain;

    /**
     * Raised by each stop; a countdown's callbacks reach the listener only while this still equals
     * the value that countdown captured at construction.
     */
    private int generation;

    public static CountdownTimer getInstance() {
        if (instance == null) {
            synchronized (CountdownTimer.class) {
                if (instance == null) {
                    instance = new CountdownTimer();
                }
            }
        }
        return instance;
    }

    public void start(int totalSeconds, TimerListener listener) {
        start(totalSeconds, true, listener);
    }

    /**
     * The order matters: stop raises the generation before CountdownRunnable is built, so the new
     * runnable captures the new value. Trace: generation 0, start raises it to 1 and the runnable
     * keeps 1; a second start raises it to 2, and any callback still queued by the first run
     * carries 1 and is ignored.
     */
    public void start(int totalSeconds, boolean postToMain, TimerListener listener) {
        stop();

        this.postToMain = postToMain;
        synchronized (lock) {
            this.listener = listener;
        }

        handler = new Handler(Looper.getMainLooper());

        thread = new Thread(new CountdownRunnable(totalSeconds));
        thread.start();
    }

    public void stop() {
        if (isRunning()) {
            thread.interrupt();
        }
        synchronized (lock) {
            listener = null;
            generation++;
        }
    }

    /**
     * Only swaps the listener of a countdown whose thread is still alive; once the thread has
     * ended, the call is ignored.
     */
    public void setListener(TimerListener listener) {
        if (!isRunning()) return;

        synchronized (lock) {
            this.listener = listener;
        }
    }

    private boolean isRunning() {
        return thread != null && thread.isAlive();
    }

    /**
     * Each callback reaches the listener only while the countdown that sent it, counted by gen, is
     * still the current one.
     */
    private void notifyStart(int gen) {
        synchronized (lock) {
            if (gen == generation && listener != null) {
                listener.onStart();
            }
        }
    }

    private void notifyTick(int gen, int remainingTime) {
        synchronized (lock) {
            if (gen == generation && listener != null) {
                listener.onTick(remainingTime);
            }
        }
    }

    private void notifyFinish(int gen) {
        synchronized (lock) {
            if (gen == generation && listener != null) {
                listener.onFinish();
            }
        }
    }

    private class CountdownRunnable implements Runnable {

        private int sum;
        private final int gen;

        CountdownRunnable(int sum) {
            this.sum = sum;
            synchronized (lock) {
                this.gen = generation;
            }
        }

        @Override
        public void run() {
            // Notify start
            if (postToMain) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyStart(gen);
                    }
                });
            } else {
                notifyStart(gen);
            }

            // Count down once per second
            while (sum > 0) {
                try {
                    Thread.sleep(1000);
                    sum--;

                    // Notify tick
                    if (postToMain) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyTick(gen, sum);
                            }
                        });
                    } else {
                        notifyTick(gen, sum);
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the loop, but finish is still sent; it reaches no
                    // listener, since stop has already ended this countdown.
                    sum = 0;
                }
            }

            // Notify finish
            if (postToMain) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyFinish(gen);
                    }
                });
            } else {
                notifyFinish(gen);
            }
        }
    }

    public interface TimerListener {

        void onStart();

        void onTick(int remainingTime);

        void onFinish();
    }

}
