/*
 * After login, shares a titled link to platform 1 through the SDK. The test checks that the
 * success callback fires and that the share dialog received the link.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertTrue;

import com.facebook.share.widget.ShareDialog;
import com.lorneren.openapi.SDKManager;
import com.lorneren.openapi.ShareCallback;
import com.lorneren.openapi.ShareConfig;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShareJobTest extends JobTest {

    @Test
    public void facebookShareReportsSuccess() throws Exception {
        login();
        ShareConfig config = new ShareConfig();
        // With platform 1 the share goes through ShareDialog, whose recorded content is checked
        // below.
        config.setShareToPlatform(1);
        config.setShareTitle("Come play");
        config.setShareUrl("https://example.org/invite");
        // Only the success callback sets this. Failure or cancel leaves it false, and the
        // assertion below fails.
        AtomicBoolean shared = new AtomicBoolean();
        SDKManager.getInstance().share(host.activity, config, new ShareCallback() {
            @Override
            public void onShareSuccess() {
                shared.set(true);
            }

            @Override
            public void onShareFailed(com.lorneren.open.ErrorInfo errorInfo) {
            }

            @Override
            public void onShareCanceled() {
            }
        });
        assertTrue(UnityHost.await(shared::get));
        // The link must appear in the string form of ShareDialog.shared, which is also the failure
        // message.
        assertTrue(ShareDialog.shared.toString(), ShareDialog.shared.toString().contains("https://example.org/invite"));
    }
}
