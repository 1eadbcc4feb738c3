/*
 * After login, reports a checkpoint game event and a pause then resume, and polls the server's
 * event log until both show up. It then checks the checkpoint's desc parameter.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

/** The checkpoint event and pause/resume both end up in the event log. */
public class GameEventJobTest extends JobTest {

    /**
     * Returns the first logged event whose "event" field equals the name, or null if none has
     * arrived yet.
     */
    private JSONObject event(String name) {
        // The list is read under its own lock so each poll sees a consistent list.
        synchronized (host.server.events) {
            for (JSONObject event : host.server.events) {
                if (name.equals(event.optString("event"))) {
                    return event;
                }
            }
        }
        return null;
    }

    @Test
    public void checkpointAndResumeAreLogged() throws Exception {
        login();
        // The middle part of "3|tutorial|1" is the value later expected as the checkpoint's desc.
        sdk.sdk_ReportGameEvent("3|tutorial|1");
        sdk.sdk_Pause(true);
        sdk.sdk_Pause(false);
        UnityHost.await(() -> event("checkpoint") != null && event("resume") != null);
        assertEquals("tutorial", event("checkpoint").getJSONObject("params").getString("desc"));
    }
}
