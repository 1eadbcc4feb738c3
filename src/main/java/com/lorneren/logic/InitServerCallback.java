/*
 * Keeps the init arguments and, when called, asks DomainConfigManager for server data;
 * ServerDataCallback then fetches init data or reports failure with a retry that restarts init.
 */
package com.lorneren.logic;

import android.app.Activity;

import com.lorneren.open.SimpleCallback;
import com.lorneren.openapi.InitCallback;
import com.lorneren.openapi.InitConfig;

class InitServerCallback implements SimpleCallback<Void> {

    final SuperSdkManager manager;
    final Activity activity;
    final InitCallback initCallback;
    final InitConfig initConfig;
    final int initType;

    InitServerCallback(SuperSdkManager manager, Activity activity, InitCallback initCallback, InitConfig initConfig, int initType) {
        this.manager = manager;
        this.activity = activity;
        this.initCallback = initCallback;
        this.initConfig = initConfig;
        this.initType = initType;
    }

    @Override
    public void callback(Void aVoid) {
        DomainConfigManager.getInstance().requestServerData(new ServerDataCallback(this));
    }
}
