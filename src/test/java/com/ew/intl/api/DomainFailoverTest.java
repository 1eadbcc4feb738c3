/*
 * Rewrites the saved domain configuration so that each domain tries a local port with nothing
 * listening before its original first URL. It then runs init and scans the requests the test
 * server logged. The server must have seen a request with protocol 100002 that also carries a
 * plugin field, which it can only get through the second address of each list.
 */
package com.ew.intl.api;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvovia.wsczlib.JobTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Map;

/** A platform request whose first address refuses the connection goes on to the next one. */
public class DomainFailoverTest extends JobTest {

    @Test
    public void requestMovesToTheNextAddressWhenOneIsDown() throws Exception {
        int closedPort;
        // Binding to port 0 takes a free port, and closing the socket at once leaves that port
        // refusing connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        JSONObject config = new JSONObject(host.server.domainConfig("ew"));
        JSONArray domains = config.getJSONArray("domain");
        for (int i = 0; i < domains.length(); i++) {
            JSONArray urls = domains.getJSONObject(i).getJSONArray("url");
            // Each list becomes the dead address followed by the first original URL, so only the
            // second entry can answer.
            domains.getJSONObject(i).put("url", new JSONArray().put("http://127.0.0.1:" + closedPort + "/ew").put(urls.getString(0)));
        }
        // commit, unlike apply, writes before it returns, so the changed config is in place when
        // init runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("ew_sdk_prefs", Context.MODE_PRIVATE).edit()
                .putString("DomainConfig_V2", config.toString()).commit();
        assertTrue(init().getBoolean("success"));
        boolean platformInitServed = false;
        for (Map<String, String> request : host.server.requests) {
            platformInitServed |= "100002".equals(request.get("protocol")) && request.containsKey("plugin");
        }
        assertTrue(platformInitServed);
    }
}
