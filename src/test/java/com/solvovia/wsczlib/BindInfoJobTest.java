/*
 * Logs in a guest, asks the SDK for bind info through a callback that stores the result, waits for
 * it, and checks that Facebook is not bound.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.lorneren.open.SuperCallback;
import com.lorneren.open.UserBindInfo;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class BindInfoJobTest extends JobTest {

    @Test
    public void guestHasNothingBound() throws Exception {
        login();
        AtomicReference<UserBindInfo> info = new AtomicReference<>();
        SDKManager.getInstance().getBindInfo(host.activity, new SuperCallback<UserBindInfo>() {
            @Override
            public void onSuccess(UserBindInfo result) {
                info.set(result);
            }

            @Override
            public void onFail(String errorMessage) {
            }
        });
        UnityHost.await(() -> info.get() != null);
        assertNotNull(info.get());
        assertFalse(info.get().isBoundFacebook());
    }
}
