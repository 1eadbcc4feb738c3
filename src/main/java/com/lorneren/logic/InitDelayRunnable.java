package com.lorneren.logic;

/**
 * Goes on with init, past the pre-init dialog, with the arguments kept by InitCheckCallback.
 */
class InitDelayRunnable implements Runnable {

    final InitCheckCallback outer;

    InitDelayRunnable(InitCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.manager.initWithConfig(this.outer.activity, this.outer.initConfig, this.outer.initType, this.outer.initCallback);
    }
}
