/*
 * After login, changes the SDK language to 2 through its callback API and checks that the same
 * value is read back from the activity.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorneren.open.ErrorInfo;
import com.lorneren.openapi.ChangeLanguageCallback;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

public class LanguageJobTest extends JobTest {

    @Test
    public void languageChangeIsKept() throws Exception {
        login();
        // Only the success callback sets this. A failure leaves it false, so the wait below ends
        // without it and the assertion fails.
        AtomicBoolean changed = new AtomicBoolean();
        SDKManager.getInstance().changeLanguage(host.activity, 2, new ChangeLanguageCallback() {
            @Override
            public void onChangeLanguageSuccess() {
                changed.set(true);
            }

            @Override
            public void onChangeLanguageFailed(ErrorInfo errorInfo) {
            }
        });
        assertTrue(UnityHost.await(changed::get));
        // Read back after the callback, so the language must have been stored and not only
        // reported.
        assertEquals(2, SDKManager.getInstance().getCurrentLanguage(host.activity));
    }
}
