/*
 * Runs after the auth step: shows popup 1 on the activity, and when the popup manager invokes
 * InitCompleteCallback, init continues with the manager's initChannel using the init data and
 * callback stored here.
 */
package com.lorneren.logic;

import android.app.Activity;

import com.lorneren.bean.InnerInitData;
import com.lorneren.open.SimpleCallback;
import com.lorneren.openapi.InitCallback;

class InitAuthCallback implements SimpleCallback<Void> {

    final SuperSdkManager manager;
    final Activity activity;
    final InnerInitData innerInitData;
    final InitCallback initCallback;

    InitAuthCallback(SuperSdkManager manager, Activity activity, InnerInitData innerInitData, InitCallback initCallback) {
        this.manager = manager;
        this.activity = activity;
        this.innerInitData = innerInitData;
        this.initCallback = initCallback;
    }

    @Override
    public void callback(Void aVoid) {
        PopupManager.getInstance().showPopup(this.activity, 1, new InitCompleteCallback(this));
    }
}
