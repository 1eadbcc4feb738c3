/*
 * Checks that after a guest login, asking for the exit dialog makes Unity receive OnSdkExitGame
 * with an empty body, and never OnSdkShowExit.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExitJobTest extends JobTest {

    @Test
    public void platformWithoutExitDialogExitsTheGame() throws Exception {
        login();
        sdk.sdk_ExitDialog();
        assertEquals("", UnityHost.awaitReply("OnSdkExitGame"));
        assertEquals(null, UnityHost.reply("OnSdkShowExit"));
    }
}
