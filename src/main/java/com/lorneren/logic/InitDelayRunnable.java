package com.lorneren.logic;

/**
 * Reruns init with the arguments kept by InitCheckCallback.
 */
class InitDelayRunnable implements Runnable {

    final InitCheckCallback outer;

    InitDelayRunnable(InitCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.manager.init(this.outer.activity, this.outer.initConfig, this.outer.initType, this.outer.initCallback);
    }
}
