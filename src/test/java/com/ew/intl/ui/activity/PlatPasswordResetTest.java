/*
 * Registers an account and asks for a code through PlatForgotPswActivity, then submits a wrong
 * code followed by the right one. It sets a new password on PlatResetPswActivity after a simulated
 * recreation. Lastly it logs in directly through ApiRequests with the new password's MD5 digest,
 * which confirms the change reached the server.
 */
package com.ew.intl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.bean.PlatUserData;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.util.Md5Utils;
import com.solvovia.wsczlib.JobTest;
import com.solvovia.wsczlib.UnityHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Forgot password: a code to the account, a wrong code refused, then the reset screen sets a new password. */
public class PlatPasswordResetTest extends JobTest {

    /** "ok" or the error code of a platform account call. */
    private static <T> Callback<T> into(AtomicReference<String> outcome) {
        // String.valueOf turns the numeric error code into text, and the caller waits until the
        // reference is no longer null.
        return new Callback<T>() {
            @Override
            public void onError(ExError error) {
                outcome.set(String.valueOf(error.getCode()));
            }

            @Override
            public void onSuccess(T result) {
                outcome.set("ok");
            }
        };
    }

    @Test
    public void newPasswordIsSetWithTheRightCode() throws Exception {
        init();
        String user = "forgot@example.org";
        assertTrue(registerPlatformAccount(user, "old123"));

        PlatForgotPswActivity.start(host.activity);
        Activity forgot = UnityHost.launchNext();
        ((EditText) find(forgot, "ew_account_et")).setText(user);
        click(forgot, "ew_code_btn");
        // The test waits until the server holds a code for the account, which shows the request
        // went out.
        assertTrue(UnityHost.await(() -> host.server.codeFor(user) != null));
        String code = host.server.codeFor(user);
        ((EditText) find(forgot, "ew_code_et")).setText(code.equals("000000") ? "111111" : "000000");
        click(forgot, "ew_submit_btn");
        assertTrue(UnityHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) find(forgot, "ew_code_et")).setText(code);
        click(forgot, "ew_submit_btn");
        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // the screen keeps the account and code when the system recreates it
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Bundle state = new Bundle();
        Robolectric.buildActivity(PlatResetPswActivity.class, opened).setup().saveInstanceState(state);
        Activity reset = Robolectric.buildActivity(PlatResetPswActivity.class, opened).setup(state).get();
        ((EditText) find(reset, "ew_psw_et")).setText("new123");
        ((EditText) find(reset, "ew_psw_confirm_et")).setText("new123");
        click(reset, "ew_submit_btn");
        assertTrue(UnityHost.await(reset::isFinishing));

        AtomicReference<String> outcome = new AtomicReference<>();
        // The password goes as its MD5 hex digest, and the explicit type argument makes the
        // callback's result type PlatUserData.
        ApiRequests.loginPlatform(user, Md5Utils.md5Hex("new123"), PlatPasswordResetTest.<PlatUserData>into(outcome));
        UnityHost.await(() -> outcome.get() != null);
        assertEquals("ok", outcome.get());
    }
}
