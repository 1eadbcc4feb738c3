/*
 * Sends a role-creation report as one dash-separated string and checks that its fields reach
 * requests 100005 and 100023.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CollectInfoJobTest extends JobTest {

    @Test
    public void roleCreationReachesBothLayers() throws Exception {
        login();
        // In this string the second field is the role name, the fifth the level and the sixth the
        // VIP level.
        sdk.sdk_CollectInfo("Create", "1001-Bob-3-S3-25-2", "x");
        UnityHost.await(() -> request("100023") != null);
        assertEquals("Bob", request("100005").get("rolename"));
        assertEquals("25", request("100023").get("level"));
        assertEquals("2", request("100023").get("viplevel"));
    }
}
