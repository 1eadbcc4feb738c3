/*
 * Second step of InitAuthCallback: when popup 1 reports back, calls initChannel with the activity,
 * init data and callback that outer holds.
 */
package com.lorneren.logic;

import com.lorneren.open.SimpleCallback;

class InitCompleteCallback implements SimpleCallback<Void> {

    final InitAuthCallback outer;

    InitCompleteCallback(InitAuthCallback outer) {
        this.outer = outer;
    }

    @Override
    public void callback(Void aVoid) {
        this.outer.manager.initChannel(this.outer.activity, this.outer.innerInitData, this.outer.initCallback);
    }
}
