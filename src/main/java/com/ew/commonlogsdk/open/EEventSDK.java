/*
 * Keeps one event-log instance per app key and sends its events as JSON posts. getInstance records
 * the application context and returns the instance for the config's app key. customEvent builds
 * each body with LogPayloadBuilder right away, stamping the time and sign then, and either queues
 * it in pending or hands it to the one shared sender thread. setHost flushes the queue in order,
 * and later events go straight out. Posting and the callback form of getDid share that thread, so
 * they run one at a time in the order they were submitted.
 */
package com.ew.commonlogsdk.open;

import android.content.Context;
import android.util.Log;

import com.ew.commonlogsdk.core.SdkContext;
import com.ew.commonlogsdk.util.DeviceInfo;
import com.ew.commonlogsdk.util.LogPayloadBuilder;
import com.ew.commonlogsdk.util.LogUtils;
import com.ew.commonlogsdk.util.StrUtils;


import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The event-log SDK: one instance per app key. Each event is posted as JSON (see
 * LogPayloadBuilder) to the host given with setHost, one at a time on a worker thread; events made
 * before the host is known wait for it.
 */
public class EEventSDK {

    private static final String TAG = LogUtils.makeTag("EEventSDK");
    /**
     * Keyed by app key; a later getInstance with the same key returns the first instance and
     * ignores the new config's secret.
     */
    private static final Map<String, EEventSDK> INSTANCES = new HashMap<>();
    /**
     * One thread serves every instance, so posts from different instances also go out one after
     * another.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    private final EEventInstanceConfig instanceConfig;
    /**
     * Sixteen random lower-case letters and digits, fixed for the instance's life and sent as
     * traceid with each event.
     */
    private final String traceId = StrUtils.randomString(16);
    /**
     * Each entry is {eventName, body}; it is guarded by the instance lock together with host.
     */
    private final List<String[]> pending = new ArrayList<>();
    private EEventInitConfig initConfig = new EEventInitConfig();
    private String host;

    private EEventSDK(EEventInstanceConfig instanceConfig) {
        this.instanceConfig = instanceConfig;
    }

    /**
     * Synchronized on the class so two callers with the same key cannot make two instances; the
     * context is set again on every call.
     */
    public static synchronized EEventSDK getInstance(Context context, EEventInstanceConfig config) {
        SdkContext.setContext(context);
        EEventSDK sdk = INSTANCES.get(config.getAppkey());
        if (sdk == null) {
            sdk = new EEventSDK(config);
            INSTANCES.put(config.getAppkey(), sdk);
        }
        return sdk;
    }

    public void init(EEventInitConfig config) {
        this.initConfig = config;
    }

    /**
     * Queued bodies go out in the order they were made and keep the ts and sign from when they
     * were built, not from when they are posted.
     */
    public synchronized void setHost(String host) {
        this.host = host;
        for (String[] event : pending) {
            post(event[0], event[1]);
        }
        pending.clear();
    }

    public void onAppLaunch() {
        customEvent("launch", new EEventExtend());
    }

    public void onResume() {
        customEvent("resume", new EEventExtend());
    }

    public void loginEvent(EEventLoginConfig config) {
        customEvent("login", config.toExtend());
    }

    /**
     * A build failure drops the event with only a warning; a null extend sends an empty params
     * object.
     */
    public synchronized void customEvent(String eventName, EEventExtend extend) {
        String body;
        try {
            body = LogPayloadBuilder.build(instanceConfig.getAppkey(), instanceConfig.getAppsec(), eventName, getDid(),
                    traceId, initConfig.toJson(), extend == null ? new HashMap<String, Object>() : extend.getExtentMap());
        } catch (Exception e) {
            Log.w(TAG, "customEvent: " + e);
            return;
        }
        if (host == null || host.isEmpty()) {
            pending.add(new String[]{eventName, body});
        } else {
            post(eventName, body);
        }
    }

    private void post(final String eventName, final String body) {
        // Read now, under the instance lock, so a later setHost doesn't change where this event
        // goes.
        final String url = host;
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The response code is only logged; there is no retry, and an exception drops
                    // the event with a warning.
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    Log.d(TAG, eventName + " -> " + conn.getResponseCode());
                    conn.disconnect();
                } catch (Exception e) {
                    Log.w(TAG, eventName + " not sent: " + e);
                }
            }
        });
    }

    public String getDid() {
        return DeviceInfo.getDid2(SdkContext.getContext());
    }

    /**
     * Runs on the sender thread, so the callback comes after any posts already queued and never on
     * the caller's thread.
     */
    public void getDid(final DidCallback callback) {
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                callback.success(getDid());
            }
        });
    }

    public String getTraceId() {
        return traceId;
    }
}
