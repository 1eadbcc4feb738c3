package com.ew.intl.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ew.intl.open.ExError;
import com.ew.intl.open.Callback;
import com.solvovia.wsczlib.JobTest;
import com.solvovia.wsczlib.UnityHost;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** The platform's account calls and the errors the code handles: bad code, used account, wrong password. */
public class PlatformAccountTest extends JobTest {

    /** Waits for the call's answer: "ok" or the error code. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String answer(Consumer<Callback> call) throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        call.accept(new Callback<Object>() {
            @Override
            public void onError(ExError error) {
                outcome.set(String.valueOf(error.getCode()));
            }

            @Override
            public void onSuccess(Object result) {
                outcome.set("ok");
            }
        });
        UnityHost.await(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void registerWithCodeThenLogIn() throws Exception {
        init();
        String user = "player@example.org";
        assertEquals("ok", answer(cb -> ApiRequests.sendSmsCode(user, 0, cb)));
        String code = host.server.codeFor(user);
        assertNotNull(code);
        String wrongCode = code.equals("000000") ? "111111" : "000000";
        assertEquals("20003", answer(cb -> ApiRequests.registerByVcode(user, "secret1", wrongCode, cb)));
        assertEquals("ok", answer(cb -> ApiRequests.registerByVcode(user, "secret1", code, cb)));
        assertEquals("20001", answer(cb -> ApiRequests.sendSmsCode(user, 0, cb)));
        assertEquals("20004", answer(cb -> ApiRequests.loginPlatform(user, "secret2", cb)));
        assertEquals("ok", answer(cb -> ApiRequests.loginPlatform(user, "secret1", cb)));
    }
}
