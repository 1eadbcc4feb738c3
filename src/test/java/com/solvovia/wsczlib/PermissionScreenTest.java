/*
 * Calls SuperSDK.requestPermission for the camera twice with the same ops. The first time, the
 * explanation dialog is confirmed, the system request is refused, and the settings dialog that
 * follows is declined. The second time, the system request comes without an explanation and is
 * granted. Each answer reaches the callback as "permission=granted", in order. nextScreen brings
 * up each started screen, while awaitDialog and clickWhenThere wait for a new dialog and its
 * button before clicking.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.lorneren.open.SuperSDK;
import com.lorneren.util.permission.PermissionOps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The permission screen explains a permission, asks the system for it and reports the player's answer. */
public class PermissionScreenTest extends JobTest {

    private static final String CAMERA = Manifest.permission.CAMERA;

    @Test
    public void permissionScreenExplainsAsksAndReportsTheAnswer() throws Exception {
        List<String> answers = new ArrayList<>();
        // The texts are the explanation and the settings hint. The same ops object is passed to
        // both requests.
        PermissionOps ops = new PermissionOps(CAMERA, "The camera scans codes.", "", "Allow it in the settings.", false, false);

        // first time: explained, asked, refused; the settings dialog is declined
        SuperSDK.requestPermission(host.activity, ops, (permission, granted) -> answers.add(permission + "=" + granted));
        Activity screen = nextScreen();
        clickWhenThere(awaitDialog(), "super_dialog_right_btn");
        // The screen must have asked the system for exactly the camera permission.
        assertEquals(CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The system's answer is handed to the screen directly, here a refusal, which leads to the
        // settings dialog.
        screen.onRequestPermissionsResult(0x18, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        clickWhenThere(awaitDialog(), "super_dialog_left_btn");
        // The declined settings dialog ends the first request with a single false answer.
        assertEquals(List.of(CAMERA + "=false"), answers);

        // asked before: no explanation again; granted this time
        SuperSDK.requestPermission(host.activity, ops, (permission, granted) -> answers.add(permission + "=" + granted));
        screen = nextScreen();
        assertEquals(CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Also granted on the application, so a later check of the permission agrees with the
        // result passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        screen.onRequestPermissionsResult(0x18, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The second answer is appended after the first, so the list holds both in order.
        assertEquals(List.of(CAMERA + "=false", CAMERA + "=true"), answers);
    }

    /**
     * Waits until some activity has been started, then has UnityHost launch it and returns it.
     */
    private Activity nextScreen() throws Exception {
        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return UnityHost.launchNext();
    }

    private Dialog awaitDialog() throws Exception {
        // The dialog showing now is remembered, so only a newer dialog can end the wait below.
        // Otherwise the earlier explanation dialog could be returned again.
        Dialog shown = ShadowDialog.getLatestDialog();
        UnityHost.await(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The dialog may not hold the view yet, so this waits for the view to exist before click
     * asserts that it is shown.
     */
    private void clickWhenThere(Dialog dialog, String idName) throws Exception {
        UnityHost.await(() -> view(dialog, idName) != null);
        click(dialog, idName);
    }
}
