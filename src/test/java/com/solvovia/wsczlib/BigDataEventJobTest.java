/*
 * Reports a custom event with one parameter after init and waits until the test server's event log
 * holds an event of that name. It then checks that the event's params object carries the value.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;

import com.lorneren.openapi.SDKManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class BigDataEventJobTest extends JobTest {

    @Test
    public void customEventReachesTheEventLog() throws Exception {
        init();
        Map<String, Object> values = new HashMap<>();
        values.put("k", "v");
        SDKManager.getInstance().reportBDCustomEvent(host.activity, "my_event", values);
        AtomicReference<JSONObject> logged = new AtomicReference<>();
        UnityHost.await(() -> {
            // Holding the list's lock while iterating keeps additions from breaking the loop, and
            // if several events match, the last one wins.
            synchronized (host.server.events) {
                for (JSONObject event : host.server.events) {
                    if ("my_event".equals(event.optString("event"))) {
                        logged.set(event);
                    }
                }
            }
            return logged.get() != null;
        });
        assertEquals("v", logged.get().getJSONObject("params").getString("k"));
    }
}
