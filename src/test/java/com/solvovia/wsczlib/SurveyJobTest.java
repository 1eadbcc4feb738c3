/*
 * After login, adds a survey to the server and loads the survey page for an empty role. It waits
 * for the success callback and checks that the survey URL is in its data.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertTrue;

import com.lorneren.open.ErrorInfo;
import com.lorneren.openapi.RoleInfo;
import com.lorneren.openapi.SDKManager;
import com.lorneren.openapi.SurveyCallback;
import com.lorneren.openapi.SurveyData;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class SurveyJobTest extends JobTest {

    @Test
    public void openSurveyIsFound() throws Exception {
        login();
        // Registered after login, so the page load below must find a survey added during the
        // session.
        host.server.addSurvey("Q1", "https://example.org/survey");
        AtomicReference<SurveyData> found = new AtomicReference<>();
        SDKManager.getInstance().loadSurveyPage(host.activity, new RoleInfo(), new SurveyCallback() {
            @Override
            public void onSurveySuccess(SurveyData surveyData) {
                found.set(surveyData);
            }

            @Override
            public void onSurveyFailed(ErrorInfo errorInfo) {
            }
        });
        UnityHost.await(() -> found.get() != null);
        // The data's string form writes every slash with a backslash before it, as JSON output
        // does, so the URL is matched in that form.
        assertTrue(found.get().toString(), found.get().toString().contains("https:\\/\\/example.org\\/survey"));
    }
}
