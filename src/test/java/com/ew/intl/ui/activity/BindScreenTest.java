package com.ew.intl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.ew.intl.bean.EwGameInfo;
import com.solvovia.wsczlib.JobTest;
import com.solvovia.wsczlib.UnityHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The bind screen: a guest connects Facebook, and the row then shows it connected. */
public class BindScreenTest extends JobTest {

    private static TextView row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(list.getResources().getIdentifier("ew_item_text", "id", list.getContext().getPackageName()));
            if (label.getText().toString().contains(text)) {
                return label;
            }
        }
        return null;
    }

    @Test
    public void guestConnectsFacebook() throws Exception {
        String openId = login().getString("openId").substring(1);
        BindActivity.start(host.activity, new EwGameInfo());
        Activity screen = UnityHost.launchNext();
        ListView list = screen.findViewById(screen.getResources().getIdentifier("ew_list_view", "id", screen.getPackageName()));
        assertTrue(host.server.account(openId).bound.isEmpty());
        int position = list.indexOfChild((android.view.View) row(list, "Connect with Facebook").getParent());
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        assertTrue(UnityHost.await(() -> "Facebook connected".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(host.server.account(openId).bound.isEmpty());
        list.layout(0, 0, 1000, 2000);
        assertEquals("Facebook is connected", row(list, "Facebook").getText().toString());
    }
}
