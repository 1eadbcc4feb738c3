/*
 * Adapter that maps this program's tracking calls onto the external event library held in the
 * inherited eventSdk field, building parameter sets with buildRoleParams and other helpers from
 * BaseBigDataSdk. onInit sets the host and initialises the library. onLogin, onRoleEvent,
 * onPurchase and the custom-event methods then send events. Role and purchase calls store the
 * latest GameInfo in gameInfo2, which the heartbeat reads. A role-online event starts a 60-second
 * repeating heartbeat on one background thread, and stopHeartbeat cancels it and clears the stored
 * GameInfo.
 */
package com.lorneren.bigdata.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ew.commonlogsdk.open.DidCallback;
import com.ew.commonlogsdk.open.EEventExtend;
import com.ew.commonlogsdk.open.EEventInitConfig;
import com.ew.commonlogsdk.open.EEventLoginConfig;
import com.lorneren.bean.BaseConfig;
import com.lorneren.bean.BigDataConfig;
import com.lorneren.bigdata.BaseBigDataSdk;
import com.lorneren.channel.open.ChannelPayConfig;
import com.lorneren.data.DataManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.open.CollectInfo;
import com.lorneren.open.GameInfo;
import com.lorneren.open.PayConfig;
import com.lorneren.open.SimpleCallback;
import com.lorneren.util.LogUtils;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BigDataEventSdk extends BaseBigDataSdk implements BigDataEventApi {
    /**
     * Separate tag for this class's log lines.
     */
    private static final String TAG2 = LogUtils.makeTag("BigDataEventSDK");
    /**
     * heartbeatTask, heartbeatExecutor and heartbeatRunning together hold the heartbeat state.
     * heartbeatRunning is volatile, so a write from one calling thread is seen by the next.
     */
    private ScheduledFuture<?> heartbeatTask;
    private ScheduledExecutorService heartbeatExecutor;
    private volatile boolean heartbeatRunning = false;
    /**
     * Last GameInfo passed in by onRoleEvent or onPurchase. Each heartbeat builds its parameters
     * from it, and stopHeartbeat resets it to null.
     */
    private GameInfo gameInfo2;

    private BigDataEventSdk(BigDataConfig bigDataConfig) {
        super(bigDataConfig);
    }

    /**
     * Runs on the executor thread and reads gameInfo2 at that moment, so each beat reflects the
     * latest role or purchase call. It is logged at error level.
     */
    private void reportHeartbeat() {
        LogUtils.logError(TAG2, "reportHeartbeat:");
        EEventExtend eventExtend = buildRoleParams(gameInfo2);
        eventSdk.customEvent("heartbeat", eventExtend);
    }

    private void startHeartbeat() {
        // A second call while the heartbeat is running returns here, so repeated role-online
        // events do not stack heartbeats.
        if (heartbeatRunning) {
            return;
        }
        heartbeatRunning = true;
        // After stopHeartbeat, the cancelled task reports isDone, so the next start schedules a
        // fresh one.
        if (null == heartbeatTask || heartbeatTask.isDone()) {
            // One single-thread executor is made on first start and reused by later starts;
            // cancelling the task does not shut that executor down.
            if (null == heartbeatExecutor) {
                heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            // The first beat runs at once (delay 0), then every 60 seconds; a start at t=0 beats
            // at 0, 60, 120 seconds and so on. A fixed-rate task that throws is never run again,
            // which is why run catches its exceptions.
            heartbeatTask = heartbeatExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Beats are skipped, not stopped, while DataManager has no user id, so the
                        // timer keeps ticking and reporting resumes once an id exists.
                        if (!DataManager.getInstance().hasUserId(SdkUtils.getCurrentContext())) {
                            return;
                        }
                        BigDataEventSdk.this.reportHeartbeat();
                    } catch (Exception e) {
                        LogUtils.logError(TAG2, "startHeartbeatReport: err: " + e);
                    }
                }
            }, 0L, 60L, TimeUnit.SECONDS);
        }
    }

    @Override
    public void stopHeartbeat() {
        LogUtils.logVerbose(TAG2, "stopHeartbeat");
        if (null != heartbeatTask) {
            // cancel(true) interrupts a beat in progress. The executor thread itself stays alive
            // for the next start to reuse.
            heartbeatTask.cancel(true);
        }
        heartbeatRunning = false;
        // Clearing gameInfo2 means a restarted heartbeat reports only GameInfo from a newer role
        // or purchase call.
        gameInfo2 = null;
    }

    @Override
    public String getDid() {
        return eventSdk.getDid();
    }

    @Override
    protected EEventInitConfig buildInitConfig() {
        // Starts from the base class's config, then sets the app id from getAccountName() and the
        // business code from configChannel, both from BaseBigDataSdk.
        EEventInitConfig config = super.buildInitConfig();
        config.setAppid(getAccountName());
        config.setBiz(configChannel);

        return config;
    }

    @Override
    public void onResume() {
        LogUtils.logVerbose(TAG2, "onResume");
        eventSdk.onResume();
    }

    public static BigDataEventSdk create(BigDataConfig configData) {
        return new BigDataEventSdk(configData);
    }

    @Override
    public void onAppLaunch() {
        LogUtils.logVerbose(TAG2, "onAppLaunch");
        eventSdk.onAppLaunch();
    }

    @Override
    public void onInit(BaseConfig configData) {
        LogUtils.logVerbose(TAG2, "onInit");

        // An empty host only logs a warning; init below still runs, without setHost being called.
        if (TextUtils.isEmpty(getFirstLogEntry(configData))) {
            Log.w(TAG2, "EEventSDK host was null");
        } else {
            eventSdk.setHost(getFirstLogEntry(configData));
        }

        eventSdk.init(buildInitConfig());
    }

    @Override
    public void onLogin(String openID, boolean isNewUser, long registTimeGot) {
        LogUtils.logVerbose(TAG2, "onLogin: openID: " + openID + ", isNewUser: " + isNewUser + ", time: " + registTimeGot);
        EEventLoginConfig loginConfig = new EEventLoginConfig();
        loginConfig.setUserId(openID);
        // The library takes the new-user flag as an int: 1 for true, 0 for false.
        loginConfig.setRegister(isNewUser ? 1 : 0);
        loginConfig.setRegisterTime(registTimeGot);

        eventSdk.loginEvent(loginConfig);
    }

    @Override
    public void onPurchase(PayConfig payConfig, ChannelPayConfig orderInfo) {
        // Stored so that later heartbeats report this purchase's role data.
        gameInfo2 = payConfig.getGameInfo();
        // The product name is always passed as "", and the order id comes from the channel order
        // info.
        trackPurchase(payConfig.getGameInfo(), payConfig.getLocalPrice(),
                payConfig.getLocalCurrency(), payConfig.getProductId(),
                "", orderInfo.getOrder());
    }

    private void trackPurchase(GameInfo appData, String price, String currency, String productID, String productName, String orderNo) {
        LogUtils.logVerbose(TAG2, "onPurchaseStart,  price: " + price + ", currency: " + currency
                + ", productId: " + productID
                + ", productName: " + productName
                + ", orderId: " + orderNo);
        // Role parameters come first, then the payment fields. The price string is converted by
        // the base class's parseAmountToCents before it is sent as lmoney.
        EEventExtend eventExtend = buildRoleParams(appData);

        eventExtend.addParam("orderid", orderNo);
        eventExtend.addParam("lunit", currency);
        eventExtend.addParam("product_id", productID);
        eventExtend.addParam("product_name", productName);
        eventExtend.addParam("lmoney", parseAmountToCents(price));

        eventSdk.customEvent("payment", eventExtend);
    }

    @Override
    public void onRoleEvent(CollectInfo collectInfo) {
        LogUtils.logVerbose(TAG2, "onRoleEvent: info: " + collectInfo);
        gameInfo2 = collectInfo.getGameInfo();
        EEventExtend eventExtend = buildRoleParams(collectInfo.getGameInfo());
        // 0 sends online with new=1; 1 sends online with new=0 and starts the heartbeat; 2 sends
        // levelup. Any other value sends nothing, though gameInfo2 has already been updated.
        int eventType = collectInfo.getEventType();
        switch (eventType) {
            case 0:
                //新角色上线
                eventExtend.addParam("new", 1L);
                eventSdk.customEvent("online", eventExtend);
                break;
            case 1:
                //角色上线
                eventExtend.addParam("new", 0L);
                eventSdk.customEvent("online", eventExtend);

                startHeartbeat(); //开始心跳
                break;
            case 2:
                eventSdk.customEvent("levelup", eventExtend);
                break;
        }
    }

    @Override
    public void onCpCustomEventMap(String eventName, Map<String, Object> params) {
        LogUtils.logVerbose(TAG2, "onCpCustomEvent(src): eventName: " + eventName + ", params: " + params);
        // A null or empty event name is dropped before anything is sent.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Adds logtype "_GAMES_" only when the caller has not supplied one. This writes into the
        // caller's own map, so the caller sees the added key afterwards. A null map is passed to
        // mapToExtend unchanged.
        if (null != params && !params.containsKey("logtype")) {
            params.put("logtype", "_GAMES_");
        }

        EEventExtend extend = mapToExtend(params);
        eventSdk.customEvent(eventName, extend);
    }

    @Override
    public void onCpCustomEventBundle(String eventName, Bundle params) {
        LogUtils.logVerbose(TAG2, "onCpCustomEvent(src): eventName: " + eventName + ", params: " + params);
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Same default as the map variant, written into the caller's Bundle with putString.
        if (null != params && !params.containsKey("logtype")) {
            params.putString("logtype", "_GAMES_");
        }

        EEventExtend extend = bundleToExtend(params);
        eventSdk.customEvent(eventName, extend);
    }

    @Override
    public void getDidAsync(final SimpleCallback<String> callback) {
        // The result arrives through the library's DidCallback success method. A null callback is
        // tolerated and simply gets nothing.
        eventSdk.getDid(new DidCallback() {
            @Override
            public void success(String did) {
                if (null != callback) {
                    callback.callback(did);
                }
            }
        });
    }
}
