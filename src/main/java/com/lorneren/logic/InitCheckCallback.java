/*
 * Keeps the init arguments while a check runs; its callback ignores the Boolean result and posts
 * InitDelayRunnable through MainThreadExecutor, which calls initWithConfig with the same activity,
 * config, init type and callback.
 */
package com.lorneren.logic;

import android.app.Activity;

import com.lorneren.open.SimpleCallback;
import com.lorneren.openapi.InitCallback;
import com.lorneren.openapi.InitConfig;
import com.lorneren.util.MainThreadExecutor;

class InitCheckCallback implements SimpleCallback<Boolean> {

    final SuperSdkManager manager;
    final Activity activity;
    final InitConfig initConfig;
    final int initType;
    final InitCallback initCallback;

    InitCheckCallback(SuperSdkManager manager, Activity activity, InitConfig initConfig, int initType, InitCallback initCallback) {
        this.manager = manager;
        this.activity = activity;
        this.initConfig = initConfig;
        this.initType = initType;
        this.initCallback = initCallback;
    }

    @Override
    public void callback(Boolean bool) {
        MainThreadExecutor.getInstance().post(new InitDelayRunnable(this));
    }
}
