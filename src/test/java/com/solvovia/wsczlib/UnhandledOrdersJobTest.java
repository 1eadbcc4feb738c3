/*
 * Runs the unhandled-orders check twice after login, pressing each dialog's right-hand button: the
 * first run goes through a confirm dialog and a follow-up one and must end with "No unhandled
 * order tip", the second with the try-later tip.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lorneren.open.ResultInfo;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

public class UnhandledOrdersJobTest extends JobTest {

    @Test
    public void confirmedCheckFindsNoOrders() throws Exception {
        login();
        AtomicReference<ResultInfo<Void>> result = new AtomicReference<>();
        SDKManager.getInstance().checkUnhandledOrders(host.activity, true, result::set);
        UnityHost.await(() -> ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm, "ew_dialog_right_btn");
        // Waiting for a different latest dialog makes the next click land on the follow-up dialog,
        // not on the confirm dialog just pressed.
        assertTrue(UnityHost.await(() -> ShadowDialog.getLatestDialog() != confirm));
        click(ShadowDialog.getLatestDialog(), "ew_dialog_right_btn");
        UnityHost.await(() -> result.get() != null);
        assertEquals("No unhandled order tip", result.get().getMsg());

        // a second check within the minute is refused with the "try later" tip
        result.set(null);
        // Remembered so the wait below skips the dialog left from the first run and acts only once
        // the second run shows its own.
        Dialog done = ShadowDialog.getLatestDialog();
        SDKManager.getInstance().checkUnhandledOrders(host.activity, true, result::set);
        UnityHost.await(() -> ShadowDialog.getLatestDialog() != done && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), "ew_dialog_right_btn");
        UnityHost.await(() -> result.get() != null);
        assertEquals(host.activity.getString(host.activity.getResources().getIdentifier(
                "ew_check_unhandled_order_later_tip", "string", host.activity.getPackageName()), 1), result.get().getMsg());
    }
}
