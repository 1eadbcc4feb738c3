/*
 * Walks PlatRegisterActivity through five submits or requests in turn: empty fields, a code
 * request, an all-letter password, a mismatched confirmation, and a valid submit with the checkbox
 * ticked. The helpers all act on the form held in the field, which must be set from launchNext
 * before any of them is used.
 */
package com.ew.intl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.wsczlib.JobTest;
import com.solvovia.wsczlib.UnityHost;

import org.junit.Test;

/** Registering with a code: the form's checks, the code button's countdown, the result it returns. */
public class PlatRegisterFormTest extends JobTest {

    /**
     * Set once the form is launched, and read by every helper below.
     */
    private Activity form;

    private View find(String id) {
        return form.findViewById(form.getResources().getIdentifier(id, "id", form.getPackageName()));
    }

    private String error(String id) {
        return ((TextView) find(id)).getText().toString();
    }

    private void type(String id, String text) {
        ((EditText) find(id)).setText(text);
    }

    private void click(String id) {
        click(form, id);
    }

    @Test
    public void formChecksItsFieldsCountsDownAndRegisters() throws Exception {
        init();
        PlatRegisterActivity.start(host.activity, false);
        form = UnityHost.launchNext();
        click("ew_submit_btn");
        assertEquals("Error email empty", error("ew_account_error_tv"));
        assertEquals("Error code empty", error("ew_code_error_tv"));
        assertEquals("Error password empty", error("ew_psw_error_tv"));

        String user = "new@example.org";
        type("ew_account_et", user);
        click("ew_code_btn");
        // The wait needs both things: the server holding a code for the account and the code
        // button no longer clickable.
        assertTrue(UnityHost.await(() -> host.server.codeFor(user) != null && !find("ew_code_btn").isClickable()));

        type("ew_code_et", host.server.codeFor(user));
        type("ew_psw_et", "abcdef");
        type("ew_psw_confirm_et", "abcdef");
        click("ew_submit_btn");
        // Six letters fail the format check, while abc123, letters with digits, gets past it in
        // the next try.
        assertEquals("Error password format invalid", error("ew_psw_error_tv"));
        type("ew_psw_et", "abc123");
        type("ew_psw_confirm_et", "abc124");
        click("ew_submit_btn");
        assertEquals("Error password confirm not match", error("ew_psw_confirm_error_tv"));

        type("ew_psw_confirm_et", "abc123");
        // The checkbox is ticked only here, just before the one submit that succeeds.
        click("ew_checkbox");
        click("ew_submit_btn");
        assertTrue(UnityHost.await(form::isFinishing));
        assertEquals(PlatRegisterActivity.RESULT_REGISTER_OK, shadowOf(form).getResultCode());
        // After a successful registration the server no longer holds a code for the account.
        assertNull(host.server.codeFor(user));
    }
}
