package com.solvovia.wsczlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Plays the Unity game's part: starts the stand-in server, points the SDK at it through the cached
 * domain configs the SDK reads first, creates the game's activity, and reads what Unity receives.
 */
public class UnityHost {

    public final StandInServer server;
    public final Activity activity;
    public final Unity2Android sdk = new Unity2Android();

    public UnityHost(String appId, String signKey) throws Exception {
        server = new StandInServer().addApp(appId, signKey).start();
        Context app = RuntimeEnvironment.getApplication();
        // The SDK reads the cached DomainConfig_V2 of both prefs files first, so both are written
        // before anything starts; commit() writes synchronously, so they are in place for the next
        // step.
        app.getSharedPreferences("super_sdk_prefs", Context.MODE_PRIVATE).edit()
                .putString("DomainConfig_V2", server.domainConfig("super")).commit();
        app.getSharedPreferences("ew_sdk_prefs", Context.MODE_PRIVATE).edit()
                .putString("DomainConfig_V2", server.domainConfig("ew")).commit();
        // Messages left by an earlier host would otherwise satisfy reply() at once.
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set only after setup() has created and resumed the activity.
        UnityPlayer.currentActivity = activity;
    }

    /** The last message Unity received for the method, or null. */
    public static String reply(String method) {
        // Lock on the list itself while scanning. Entry [1] is the method and [2] the message.
        synchronized (UnityPlayer.messages) {
            // Scans from the end, so the newest message for the method wins.
            for (int i = UnityPlayer.messages.size() - 1; i >= 0; i--) {
                if (UnityPlayer.messages.get(i)[1].equals(method)) {
                    return UnityPlayer.messages.get(i)[2];
                }
            }
        }
        return null;
    }

    /** Runs the main looper, its clock going with real time, until the condition holds; at most ten seconds. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        // The limit is 10000 ms unless the system property awaitMs gives another.
        long end = System.currentTimeMillis() + Long.getLong("awaitMs", 10000);
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock 20 ms and sleeps 20 ms real time, so delayed posts come due
            // at about real pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits for Unity to receive the method's message and returns it. */
    public static String awaitReply(final String method) throws Exception {
        // The result of await is ignored, so a timeout returns null.
        await(() -> reply(method) != null);
        return reply(method);
    }

    /** Creates and resumes the activity the SDK started last, as the system would; null when none. */
    @SuppressWarnings("unchecked")
    public static Activity launchNext() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Unchecked cast. The component class must be an Activity on the classpath, or
        // Class.forName throws.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public void stop() {
        server.stop();
    }
}
