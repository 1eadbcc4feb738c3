/*
 * Turns on the test server's DMA-popup rule and runs init, then checks that the consent dialog
 * holds back OnInitSdk until it is submitted. Unchecking area consent hides the ad choices, stores
 * them as refused in BehaviourLogger and leaves the dialog due again. Reopening the dialog and
 * agreeing checks every box and stops it from being shown again.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.ui.view.SDKDmaDialog;
import com.ew.intl.util.BehaviourLogger;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The platform's DMA rule asks for the player's data consent before init completes. */
public class DmaDialogTest extends JobTest {

    @Test
    public void consentIsAskedAtInitUntilThePlayerAgreesToAll() throws Exception {
        host.server.rules.put("DMA-popup", "1");
        sdk.sdk_Init("10001", "example-sign-key", "1", false);
        // The first init dialog is passed with its fourth button before the DMA dialog appears.
        click(ShadowDialog.getLatestDialog(), "ew_dialog_btn_4");
        Dialog dma = shownDialog("ew_dma_area_cb");
        assertNull(UnityHost.reply("OnInitSdk"));

        // without the area consent the ad choices are hidden and saved as refused
        assertTrue(view(dma, "ew_dma_ad_analysis_cb").isShown());
        // The area box starts checked here, because tapping it hides the ad choices.
        click(dma, "ew_dma_area_cb");
        assertFalse(view(dma, "ew_dma_ad_analysis_cb").isShown());
        assertFalse(view(dma, "ew_dma_ad_services_cb").isShown());
        assertEquals("Submit", ((TextView) view(dma, "ew_dma_submit_tv")).getText().toString());
        click(dma, "ew_dma_submit_tv");
        assertTrue(new JSONObject(UnityHost.awaitReply("OnInitSdk")).getBoolean("success"));
        assertFalse(BehaviourLogger.get("dma_area", true));
        // One showing has been counted, yet shouldShowDmaDialog still returns true after the
        // refusal.
        assertEquals(1, (int) BehaviourLogger.get("dma_show_number", 0));
        assertTrue(SdkHelper.shouldShowDmaDialog(host.activity));

        // agreeing to all checks every box and stops the dialog from coming back
        SDKDmaDialog.showDmaDialog(host.activity, null);
        Dialog again = shownDialog("ew_dma_area_cb");
        click(again, "ew_dma_area_cb");
        click(again, "ew_dma_agree_tv");
        assertTrue(((CheckBox) view(again, "ew_dma_ad_services_cb")).isChecked());
        // Waits for the dialog to close before reading the saved choices.
        UnityHost.await(() -> !again.isShowing());
        assertTrue(BehaviourLogger.get("dma_ad_analysis", false));
        assertFalse(SdkHelper.shouldShowDmaDialog(host.activity));
    }
}
