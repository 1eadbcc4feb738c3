package com.lorneren.logic;

import android.content.Context;

import com.lorneren.bean.BaseConfig;
import com.lorneren.bigdata.behaviour.BehaviourManager;
import com.lorneren.bigdata.event.BigDataEventManager;
import com.lorneren.open.SimpleCallback;

/**
 * The step between the server's init data and the channel's init: starts the event reporting with
 * the domain config, then shows the update page and the notice page where init asks for them.
 */
public class PreInitManager {

    private static final PreInitManager INSTANCE = new PreInitManager();

    private PreInitManager() {
    }

    public static PreInitManager getInstance() {
        return INSTANCE;
    }

    public void prepare(final Context context, final SimpleCallback<Void> callback) {
        BaseConfig config = DomainConfigManager.getInstance().getDomainConfig();
        // Both managers get the same config before any page is shown, so they are set up whatever
        // the update or notice step does.
        BigDataEventManager.getInstance().onInit(config);
        BehaviourManager.getInstance().onInit(config);
        UpdateManager.getInstance().checkUpdate(context, new SimpleCallback<Void>() {
            @Override
            public void callback(Void unused) {
                // The notice step runs only after the update step calls back. The caller's
                // callback is handed on, so init continues only when the notice step calls it.
                NoticeManager.getInstance().showNotice(context, callback);
            }
        });
    }
}
