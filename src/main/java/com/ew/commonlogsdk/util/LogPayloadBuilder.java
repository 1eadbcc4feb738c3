package com.ew.commonlogsdk.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * Builds the JSON body of one event-log post.
 */
public final class LogPayloadBuilder {

    /**
     * Whether device facts (model, build) may be collected; off, they are sent empty.
     */
    public static boolean adIdEnabled = true;

    private LogPayloadBuilder() {
    }

    /**
     * {"appkey","ts","sign","event","did","traceid","common":{…},"params":{…}}; sign is
     * HashUtils.hash(appkey + ts + appsec).
     */
    public static String build(String appkey, String appsec, String event, String did, String traceId,
                               JSONObject common, Map<String, Object> params) throws Exception {
        // Milliseconds. The same ts goes into "ts" and the sign, so the server can recompute it:
        // appkey "k", ts 1700000000000 and appsec "s" sign "k1700000000000s".
        long ts = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        json.put("appkey", appkey);
        json.put("ts", ts);
        json.put("sign", HashUtils.hash(appkey + ts + appsec));
        json.put("event", event);
        // A null did or traceid leaves the key out, since putting a null removes it.
        json.put("did", did);
        json.put("traceid", traceId);
        json.put("common", common);
        json.put("params", new JSONObject(params));
        return json.toString();
    }
}
