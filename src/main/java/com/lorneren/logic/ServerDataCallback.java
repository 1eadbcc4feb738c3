/*
 * Continues init once DomainConfigManager answers the server data request. Success copies server
 * data into the global data, saves it, clears the manager's cache and fetches init data; failure
 * logs an exception event and reports init failure with InitRetryCallback to restart.
 */
package com.lorneren.logic;

import com.lorneren.bean.ServerData;
import com.lorneren.bigdata.behaviour.BehaviourManager;
import com.lorneren.data.DataManager;
import com.lorneren.open.Callback;
import com.lorneren.open.ErrorInfo;

class ServerDataCallback implements Callback<ServerData> {

    final InitServerCallback outer;

    ServerDataCallback(InitServerCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(ServerData serverData) {
        // Taken from DomainConfigManager rather than the argument, which is null when no request
        // was needed; getServerData then gives an empty ServerData instead.
        DataManager.getInstance().getGlobalData().setServerData(DomainConfigManager.getInstance().getServerData());
        DataManager.getInstance().saveData();

        this.outer.manager.clearCache(this.outer.activity);
        this.outer.manager.fetchInitData(this.outer.activity, this.outer.initCallback);
    }

    @Override
    public void onFail(ErrorInfo errorInfo) {
        BehaviourManager.getInstance().onExceptionStart("requestInitServerData", "Request data failed");
        this.outer.manager.notifyInitFailed(this.outer.activity, this.outer.initCallback, errorInfo, new InitRetryCallback(this));
    }
}
