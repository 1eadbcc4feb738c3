/*
 * Installs itself as the process default uncaught-exception handler, logging each crash and
 * reporting it to BehaviourManager before passing the thread and throwable on to whatever handler
 * was the default when init ran.
 */
package com.lorneren.logic;

import android.content.Context;
import android.util.Log;

import com.lorneren.bigdata.behaviour.BehaviourManager;
import com.lorneren.util.LogUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = LogUtils.makeTag("CrashHandler");
    private static CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e( TAG,"crash:\n",e);
        BehaviourManager.getInstance().onCrash(e);
        defaultHandler.uncaughtException(t, e);
    }

    public void init (Context context){
        Log.d( TAG,"onAppCreate");
        this.context = context.getApplicationContext();
        // Captured before the swap below so uncaughtException can chain to it and the runtime's
        // usual crash handling still runs.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}
