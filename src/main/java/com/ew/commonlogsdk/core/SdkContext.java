package com.ew.commonlogsdk.core;

import android.content.Context;

/**
 * The application context the event-log SDK works with, set when its first instance is made.
 */
public final class SdkContext {

    private static Context context;

    private SdkContext() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Keeps the application context when there is one, so no activity is held for the life of
        // the process. A null context throws.
        SdkContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
