package com.ew.intl.util;

/**
 * The one verification-code countdown, kept across screens: a screen binds to it when it comes
 * back and sees the time left.
 */
public final class SingletonManager extends CountdownTimer {

    /**
     * Created once when the class loads, so every screen shares the same countdown.
     */
    private static final SingletonManager INSTANCE = new SingletonManager();

    private SingletonManager() {
    }

    public static SingletonManager getInstance() {
        return INSTANCE;
    }

    public void bind(TickListener listener) {
        setListener(listener);
    }

    /**
     * Cancels the shared countdown for every screen, not just the caller.
     */
    public void stop() {
        cancel();
    }
}
