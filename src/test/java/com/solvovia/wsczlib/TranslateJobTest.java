package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;

import com.lorneren.open.Callback;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** The platform has no translation service: the answer is empty text in the player's language. */
public class TranslateJobTest extends JobTest {

    @Test
    public void translationAnswersInThePlayersLanguage() throws Exception {
        login();
        TranslationConfig config = new TranslationConfig();
        config.setText("hello");
        config.setToLanguage(2);
        AtomicReference<TranslationResult> answer = new AtomicReference<>();
        SDKManager.getInstance().translate(host.activity, config, new Callback<TranslationResult>() {
            @Override
            public void onSuccess(TranslationResult result) {
                answer.set(result);
            }

            @Override
            public void onFail(ErrorInfo error) {
            }
        });
        UnityHost.await(() -> answer.get() != null);
        assertEquals("", answer.get().getText());
        assertEquals(SDKManager.getInstance().getCurrentLanguage(host.activity), answer.get().getToLanguage());
    }
}
