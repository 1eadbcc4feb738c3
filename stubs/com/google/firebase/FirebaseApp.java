package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app (an analytics/messaging service, not rebuilt).
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
