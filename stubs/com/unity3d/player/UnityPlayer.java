package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player class (the engine is not rebuilt here). The SDK reaches it
 * by reflection: it reads {@link #currentActivity} and calls {@link #UnitySendMessage} with each
 * reply for the game. This stand-in records every reply and prints it.
 */
public class UnityPlayer {

    /** The game's activity; the host sets it before calling the SDK. */
    public static Activity currentActivity;

    /** Every reply so far, as {gameObject, method, message}. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

    /**
     * Recorded only; Unity runs that method on that object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[]{gameObject, method, message});
        System.out.println("UnitySendMessage " + gameObject + "." + method + ": " + message);
    }
}
