/*
 * Sets the test server's screens for app 10001: an optional update, a notice, two popups under key
 * 1 and one under key 2. It then runs init and login through the Unity-facing sdk object and steps
 * through each screen as its start is queued. Screens that Robolectric only queues are built by
 * hand from the started intent. The OnInitSdk and OnSdkLogin replies must stay absent until the
 * popups of each round are closed.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorneren.ui.activity.NoticeActivity;
import com.lorneren.ui.activity.PopupActivity;
import com.lorneren.ui.activity.UpdateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import standin.StandInServer;

/** The aggregator's init shows the update, notice and popup screens its server sends, and login its popups, before the game hears back. */
public class AggregatorScreensTest extends JobTest {

    /**
     * Waits for an activity start to be queued, then removes that intent from the queue and
     * returns it.
     */
    static Intent nextStarted() throws Exception {
        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String[] popup(String id) {
        // A popup row is its id, an image URL from the server and a page link under the server's
        // base URL.
        return new String[]{id, host.server.imageUrl("popup" + id), host.server.getBaseUrl() + "/pages/event" + id};
    }

    /** Closes each popup in turn, each shown with its Close, while the game waits for the method. */
    private void closePopups(int count, String method) throws Exception {
        // All popups of one round share a single PopupActivity; each Close shows the next popup,
        // and the last Close finishes the screen.
        Activity popup = UnityHost.launchNext();
        assertTrue(popup instanceof PopupActivity);
        for (int i = 0; i < count; i++) {
            assertNull(UnityHost.reply(method));
            click(popup, "super_close_btn");
        }
        assertTrue(popup.isFinishing());
    }

    @Test
    public void initAndLoginShowWhatTheServerSends() throws Exception {
        StandInServer.Screens screens = host.server.screens("10001");
        screens.updateFlag = 2;
        screens.updateMessage = "Version 2 is out";
        screens.updateUrl = host.server.getBaseUrl() + "/pages/download";
        screens.noticeFlag = 1;
        screens.noticeUrl = host.server.getBaseUrl() + "/pages/notice";
        screens.popups.put(1, Arrays.asList(popup("1"), popup("2")));
        screens.popups.put(2, Collections.singletonList(popup("3")));
        sdk.sdk_Init("10001", "example-sign-key", "1", false);
        // Init first shows a dialog, and its ew_dialog_btn_4 button is clicked to let init go on.
        click(ShadowDialog.getLatestDialog(), "ew_dialog_btn_4");

        // an optional update: Update opens the link, Cancel goes on
        Activity update = Robolectric.buildActivity(UpdateActivity.class, nextStarted()).setup().get();
        assertEquals("Version 2 is out", ((TextView) find(update, "super_dialog_message")).getText().toString());
        // The right button starts a view intent for the update URL, and the left button then
        // finishes the screen.
        click(update, "super_dialog_right_btn");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(screens.updateUrl, link.getDataString());
        click(update, "super_dialog_left_btn");
        assertTrue(update.isFinishing());

        // the notice loads its page; init goes on once it closes
        ActivityController<NoticeActivity> notice = Robolectric.buildActivity(NoticeActivity.class, nextStarted()).setup();
        // The WebView is the second child of the first view in the content frame, so this lookup
        // depends on the notice's layout order.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) notice.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(screens.noticeUrl, shadowOf(page).getLastLoadedUrl());
        click(notice.get(), "super_title_bar_left_iv");
        assertTrue(notice.get().isFinishing());
        // The notice is taken through the rest of its lifecycle before the test waits for the next
        // screen.
        notice.pause().stop().destroy();

        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        closePopups(2, "OnInitSdk");
        assertTrue(new JSONObject(UnityHost.awaitReply("OnInitSdk")).getBoolean("success"));

        sdk.sdk_Login();
        // Login may start up to three other screens first; each one is launched in turn until the
        // next queued start is PopupActivity.
        for (int i = 0; i < 3; i++) {
            UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            if (PopupActivity.class.getName().equals(shadowOf(RuntimeEnvironment.getApplication())
                    .peekNextStartedActivity().getComponent().getClassName())) {
                break;
            }
            UnityHost.launchNext();
        }
        closePopups(1, "OnSdkLogin");
        assertTrue(UnityHost.awaitReply("OnSdkLogin").contains("openId"));
    }
}
