package com.solvovia.wsczlib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.ew.intl.api.ApiRequests;
import com.ew.intl.bean.PlatUserData;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.util.Md5Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A game session for one job: Unity2Android against the stand-in server. The SDK keeps its state
 * for the life of the process, so each job class runs in its own JVM (see the pom).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected UnityHost host;
    protected Unity2Android sdk;

    @Before
    public void startHost() throws Exception {
        // A fresh host for every test. The app id and key match those every init call passes.
        host = new UnityHost("10001", "example-sign-key");
        sdk = host.sdk;
    }

    @After
    public void stopHost() {
        // Runs after each test, failed or not, so the next one starts without this host.
        host.stop();
    }

    protected static View view(Dialog dialog, String idName) {
        return dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier(idName, "id", dialog.getContext().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(Activity activity, String idName) {
        // The cast is unchecked: a wrong view type fails with ClassCastException at the caller.
        return (T) activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /** Clicks the screen's view as a player would: only when it is shown, a second after the last click (screens drop fast clicks). */
    protected static void click(Activity activity, String idName) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        View view = find(activity, idName);
        assertTrue(idName + " is shown", view.isShown());
        view.performClick();
    }

    /** Clicks the dialog's view as a player would: only when it is shown. */
    protected static void click(Dialog dialog, String idName) {
        View view = view(dialog, idName);
        assertTrue(idName + " is shown", view.isShown());
        view.performClick();
    }

    /** Waits until a dialog holding the view shows, and returns it. */
    protected static Dialog shownDialog(String idName) throws Exception {
        UnityHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && view(ShadowDialog.getLatestDialog(), idName) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The last request the server got under the protocol, or null. */
    protected Map<String, String> request(String protocol) {
        synchronized (host.server.requests) {
            // Scans from the end so the latest matching request wins. The list is read under its
            // lock.
            for (int i = host.server.requests.size() - 1; i >= 0; i--) {
                if (protocol.equals(host.server.requests.get(i).get("protocol"))) {
                    return host.server.requests.get(i);
                }
            }
        }
        return null;
    }

    /** Init as on a first start: the player agrees to the terms, then both layers initialise. */
    protected JSONObject init() throws Exception {
        sdk.sdk_Init("10001", "example-sign-key", "1", false);
        // Without this click init waits on the player, and OnInitSdk never comes.
        click(ShadowDialog.getLatestDialog(), "ew_dialog_btn_4");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return new JSONObject(UnityHost.awaitReply("OnInitSdk"));
    }

    /** A guest login through the auto-login screen and the unfinished-purchase check. */
    protected JSONObject login() throws Exception {
        init();
        return autoLogin();
    }

    /** The game's login call, through whatever screens it opens, until Unity receives the login. */
    protected JSONObject autoLogin() throws Exception {
        sdk.sdk_Login();
        // Robolectric only queues started screens. Up to three are launched by hand, and the loop
        // stops as soon as the login reply is in.
        for (int i = 0; i < 3 && UnityHost.reply("OnSdkLogin") == null; i++) {
            UnityHost.await(() -> UnityHost.reply("OnSdkLogin") != null
                    || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            UnityHost.launchNext();
        }
        return new JSONObject(UnityHost.awaitReply("OnSdkLogin"));
    }

    /** Buys one product through the store; the result dialog is confirmed. */
    protected JSONObject pay() throws Exception {
        login();
        host.server.addProduct("gem_1", "com.game.gem1", 499, "USD");
        // The store price is in micros: 4990000 is 4.99 USD, the same price as the server's 499.
        BillingClient.setProduct("com.game.gem1", "Gems", 4990000, "USD");
        sdk.skd_Pay("CP1001", "1001-Bob-3-S3-25-2", "gem_1", "Gems", 1, 4.99f, "ext", "sig");
        // The pay screen is queued, not started, so it is launched by hand.
        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UnityHost.launchNext();
        // OnSdkPay is only sent once the result dialog is confirmed.
        click(shownDialog("ew_dialog_right_btn"), "ew_dialog_right_btn");
        return new JSONObject(UnityHost.awaitReply("OnSdkPay"));
    }

    /** Registers a platform account with a code, through the SDK's own calls as the register screen makes them. */
    protected boolean registerPlatformAccount(String user, String password) throws Exception {
        // Set in a callback and polled by await, hence atomic.
        AtomicBoolean registered = new AtomicBoolean();
        // The server hands the test the code it issued, so no message has to be read.
        ApiRequests.sendSmsCode(user, 0, new Callback<Void>() {
            @Override
            public void onError(ExError error) {
            }

            @Override
            public void onSuccess(Void result) {
                // The password is sent as its MD5 hex, as the register screen sends it.
                ApiRequests.registerByVcode(user, Md5Utils.md5Hex(password), host.server.codeFor(user), new Callback<PlatUserData>() {
                    @Override
                    public void onError(ExError error) {
                    }

                    @Override
                    public void onSuccess(PlatUserData data) {
                        registered.set(true);
                    }
                });
            }
        });
        // Both error callbacks do nothing, so a failed step shows up only as await returning
        // false.
        return UnityHost.await(registered::get);
    }
}
