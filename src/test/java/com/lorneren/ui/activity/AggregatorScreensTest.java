package com.lorneren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.solvovia.wsczlib.JobTest;
import com.solvovia.wsczlib.UnityHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The aggregator's update and notice screens open with their layouts and answer their buttons. */
public class AggregatorScreensTest extends JobTest {

    private static TextView text(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    @Test
    public void forcedUpdateCanOnlyBeLeftThroughExit() throws Exception {
        init();
        UpdateActivity.start(host.activity, 1, null);
        Activity update = UnityHost.launchNext();
        assertEquals(update.getString(update.getResources().getIdentifier("super_exit", "string", update.getPackageName())),
                text(update, "super_dialog_left_btn").getText().toString());
        update.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(update.isFinishing());

        NoticeActivity.start(host.activity, host.server.getBaseUrl() + "/pages/notice");
        Activity notice = UnityHost.launchNext();
        assertFalse(notice.isFinishing());
    }
}
