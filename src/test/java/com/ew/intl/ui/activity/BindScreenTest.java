/*
 * Runs the bind screen in Robolectric. A guest logs in and opens BindActivity, then taps the
 * Facebook row and later the platform account row. After each bind the test checks both the test
 * server's record of bound accounts and the SDK's bind status. Robolectric does not run the
 * PlatBindActivity that the second row opens. The test therefore builds that form from the intent
 * the screen started, fills it in and submits it, then feeds its result back to the bind screen by
 * hand.
 */
package com.ew.intl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ew.intl.bean.EwGameInfo;
import com.lorneren.openapi.SDKManager;
import com.solvovia.wsczlib.JobTest;
import com.solvovia.wsczlib.UnityHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The bind screen: a guest connects Facebook, and the game sees the account bound; then a platform account through its sign-in form. */
public class BindScreenTest extends JobTest {

    /**
     * Returns the ew_item_text label of the first child row whose text contains the given string,
     * or null if none does; only child views the list has created are searched.
     */
    private static TextView row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(list.getResources().getIdentifier("ew_item_text", "id", list.getContext().getPackageName()));
            if (label.getText().toString().contains(text)) {
                return label;
            }
        }
        return null;
    }

    @Test
    public void guestConnectsFacebook() throws Exception {
        // Drops the first character of the returned openId to get the id the server keys its
        // accounts by.
        String openId = login().getString("openId").substring(1);
        BindActivity.start(host.activity, new EwGameInfo());
        Activity screen = UnityHost.launchNext();
        ListView list = screen.findViewById(screen.getResources().getIdentifier("ew_list_view", "id", screen.getPackageName()));
        assertTrue(host.server.account(openId).bound.isEmpty());
        assertFalse(SDKManager.getInstance().getBindAccountStatus());
        // An item click needs the row's position, taken from the label's parent view.
        int position = list.indexOfChild((View) row(list, "Connect with Facebook").getParent());
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        assertTrue(UnityHost.await(() -> "Facebook connected".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(host.server.account(openId).bound.isEmpty());
        assertTrue(SDKManager.getInstance().getBindAccountStatus());
        // Lays the list out again so its child rows are current before the Facebook row is read a
        // second time.
        list.layout(0, 0, 1000, 2000);
        assertEquals("Facebook is connected", row(list, "Facebook").getText().toString());

        // the platform account: its own sign-in form, whose answer the bind screen takes
        String user = "bind@example.org";
        assertTrue(registerPlatformAccount(user, "abc123"));
        int platPosition = list.indexOfChild((View) row(list, "platform account").getParent());
        list.performItemClick(list.getChildAt(platPosition), platPosition, list.getItemIdAtPosition(platPosition));
        // Tapping the platform row starts an activity for a result, and the intent it used is the
        // one the form is built from.
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(PlatBindActivity.class, opened).setup().get();
        ((EditText) form.findViewById(form.getResources().getIdentifier("ew_account_et", "id", form.getPackageName()))).setText(user);
        ((EditText) form.findViewById(form.getResources().getIdentifier("ew_psw_et", "id", form.getPackageName()))).setText("abc123");
        for (String id : new String[]{"ew_checkbox", "ew_submit_btn"}) {
            // The clock moves on a simulated second before each tap, so the checkbox tap and the
            // submit tap are a second apart.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            form.findViewById(form.getResources().getIdentifier(id, "id", form.getPackageName())).performClick();
        }
        assertTrue(UnityHost.await(form::isFinishing));
        assertEquals(PlatBindActivity.RESULT_PLAT_BIND_OK, shadowOf(form).getResultCode());
        // The form's result code and intent are handed to the bind screen as if the system had
        // returned them.
        shadowOf(screen).receiveResult(opened, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(UnityHost.await(() -> "Platform account connected".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(host.server.account(openId).bound.containsKey(100));
    }
}
