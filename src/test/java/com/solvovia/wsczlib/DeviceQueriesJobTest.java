/*
 * After init, GetAppId must return the id init used, and showToast must return true and show its
 * text as the latest toast.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DeviceQueriesJobTest extends JobTest {

    @Test
    public void queriesAnswerFromTheInitialisedSdk() throws Exception {
        init();
        assertEquals("10001", sdk.GetAppId());
        assertTrue(sdk.showToast("hi"));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }
}
