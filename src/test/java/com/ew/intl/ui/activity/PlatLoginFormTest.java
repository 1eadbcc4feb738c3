/*
 * Registers a platform account, opens PlatLoginActivity and submits it three times: once empty,
 * once with a wrong password and once with the right one. Empty fields show inline errors. The
 * wrong password shows a dialog and sets no result. The right password finishes the form with
 * RESULT_LOGIN_OK.
 */
package com.ew.intl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.wsczlib.JobTest;
import com.solvovia.wsczlib.UnityHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The platform account login form: its empty-field checks, a wrong password, the result it returns. */
public class PlatLoginFormTest extends JobTest {

    private static void submit(Activity form) {
        click(form, "ew_submit_btn");
    }

    @Test
    public void formChecksItsFieldsAndReturnsTheAccount() throws Exception {
        init();
        String user = "player@example.org";
        assertTrue(registerPlatformAccount(user, "secret1"));

        PlatLoginActivity.start(host.activity);
        Activity form = UnityHost.launchNext();
        // Both empty-field messages appear after one submit, so the check does not stop at the
        // first empty field.
        submit(form);
        assertEquals("Error email empty", ((TextView) find(form, "ew_account_error_tv")).getText().toString());
        assertEquals("Error password empty", ((TextView) find(form, "ew_psw_error_tv")).getText().toString());

        ((EditText) find(form, "ew_account_et")).setText(user);
        ((EditText) find(form, "ew_psw_et")).setText("secret2");
        submit(form);
        assertTrue(UnityHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().dismiss();
        // 0 is Activity.RESULT_CANCELED, the default, so the failed login has not set a result.
        assertEquals(0, shadowOf(form).getResultCode());

        ((EditText) find(form, "ew_psw_et")).setText("secret1");
        submit(form);
        assertTrue(UnityHost.await(form::isFinishing));
        assertEquals(PlatLoginActivity.RESULT_LOGIN_OK, shadowOf(form).getResultCode());
    }
}
