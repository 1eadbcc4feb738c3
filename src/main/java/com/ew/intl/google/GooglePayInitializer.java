/*
 * Holds only a log tag, and initialize does nothing when called.
 */
package com.ew.intl.google;

import com.ew.intl.util.LogUtils;

public class GooglePayInitializer {

    private static final String logTag = LogUtils.buildTag(GooglePayInitializer.class.getName());

    public static void initialize(){
    }

}
