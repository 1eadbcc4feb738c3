/*
 * After login, asks for the review prompt, presses its first button, and waits until the review
 * factory counts exactly one launched flow.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.android.play.core.review.ReviewManagerFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReviewJobTest extends JobTest {

    @Test
    public void reviewDialogOffersTheStoreReview() throws Exception {
        login();
        sdk.sdk_GotoReview();
        UnityHost.await(() -> ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, "ew_dialog_btn_1");
        // launchedFlows must equal exactly 1, so a second launch would also fail the wait.
        assertTrue(UnityHost.await(() -> ReviewManagerFactory.launchedFlows == 1));
    }
}
