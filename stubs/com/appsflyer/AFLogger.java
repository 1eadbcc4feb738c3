package com.appsflyer;

/**
 * Stand-in for the AppsFlyer SDK's logger levels (not on this build).
 */
public class AFLogger {

    public enum LogLevel {
        NONE, DEBUG
    }
}
