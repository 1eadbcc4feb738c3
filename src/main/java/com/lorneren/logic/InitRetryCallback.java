/*
 * Restarts the whole init by calling manager.init with the arguments held two levels up, in the
 * InitServerCallback behind the failed ServerDataCallback.
 */
package com.lorneren.logic;

import com.lorneren.open.SimpleCallback;

class InitRetryCallback implements SimpleCallback<Void> {

    final ServerDataCallback outer;

    InitRetryCallback(ServerDataCallback outer) {
        this.outer = outer;
    }

    @Override
    public void callback(Void aVoid) {
        this.outer.outer.manager.init(this.outer.outer.activity, this.outer.outer.initConfig, this.outer.outer.initType, this.outer.outer.initCallback);
    }
}
