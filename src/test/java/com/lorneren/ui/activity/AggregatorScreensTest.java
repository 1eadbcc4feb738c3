package com.lorneren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorneren.bean.PopupInfo;

import com.solvovia.wsczlib.JobTest;
import com.solvovia.wsczlib.UnityHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The aggregator's update, notice and popup screens open with their layouts and answer their buttons. */
public class AggregatorScreensTest extends JobTest {

    private static <T extends View> T text(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    @Test
    public void screensOpenAndAnswerTheirButtons() throws Exception {
        init();
        UpdateActivity.start(host.activity, 1, null);
        Activity update = UnityHost.launchNext();
        assertEquals(update.getString(update.getResources().getIdentifier("super_exit", "string", update.getPackageName())),
                ((TextView) text(update, "super_dialog_left_btn")).getText().toString());
        update.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(update.isFinishing());

        NoticeActivity.start(host.activity, host.server.getBaseUrl() + "/pages/notice");
        Activity notice = UnityHost.launchNext();
        assertFalse(notice.isFinishing());

        // popups show in turn until the last one is closed
        List<PopupInfo> popups = new ArrayList<>();
        for (long id = 1; id <= 2; id++) {
            PopupInfo info = new PopupInfo();
            info.setId(id);
            info.setImgUrl("");
            popups.add(info);
        }
        PopupActivity.start(host.activity, popups);
        Activity popup = UnityHost.launchNext();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        text(popup, "super_close_btn").performClick();
        assertFalse(popup.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        text(popup, "super_close_btn").performClick();
        assertTrue(popup.isFinishing());
    }
}
