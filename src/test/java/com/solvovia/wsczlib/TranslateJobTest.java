/*
 * Logs in, asks the SDK to translate one sentence into language 4 and polls until the success
 * callback has stored a result, then checks the returned text and the language it reports.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;

import com.lorneren.open.Callback;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** Translate sends the text to the platform's backend and answers its translation in the language asked for. */
public class TranslateJobTest extends JobTest {

    @Test
    public void translationComesFromThePlatformInTheLanguageAskedFor() throws Exception {
        login();
        TranslationConfig config = new TranslationConfig();
        config.setText("Where is the north gate?");
        config.setToLanguage(4);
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
        // The expected text is the target language number in brackets before the unchanged
        // sentence: language 4 and "Where is the north gate?" give "[4] Where is the north gate?".
        assertEquals("[4] Where is the north gate?", answer.get().getText());
        assertEquals(4, answer.get().getToLanguage());
    }
}
