/*
 * Turns on the server's update flag for app 10001, starts init, and accepts the terms dialog. It
 * then builds the started screen as an UpdateActivity and checks its left button. Pressing that
 * button must open a confirmation dialog and leave the screen running, while Unity never gets an
 * OnInitSdk reply.
 */
package com.solvovia.wsczlib;

import static com.solvovia.wsczlib.AggregatorScreensTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorneren.ui.activity.UpdateActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A forced update holds init back: its Exit only asks to leave the game. */
public class ForcedUpdateTest extends JobTest {

    @Test
    public void forcedUpdateHoldsInitBack() throws Exception {
        // Set before sdk_Init so the flag is already on the server when this init runs.
        host.server.screens("10001").updateFlag = 1;
        sdk.sdk_Init("10001", "example-sign-key", "1", false);
        // ew_dialog_btn_4 is the same terms button JobTest.init() presses on a first start.
        click(ShadowDialog.getLatestDialog(), "ew_dialog_btn_4");
        // nextStarted() supplies the intent the SDK started, so the screen is built from it and
        // taken through setup.
        Activity update = Robolectric.buildActivity(UpdateActivity.class, nextStarted()).setup().get();
        // The label is compared with the super_exit string resource, looked up by name in the
        // screen's own package.
        assertEquals(update.getString(update.getResources().getIdentifier("super_exit", "string", update.getPackageName())),
                ((TextView) find(update, "super_dialog_left_btn")).getText().toString());
        click(update, "super_dialog_left_btn");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(update.isFinishing());
        // The condition never holds, so this call only lets time pass for init before the check
        // that OnInitSdk is still absent.
        UnityHost.await(() -> false);
        assertNull(UnityHost.reply("OnInitSdk"));
    }
}
