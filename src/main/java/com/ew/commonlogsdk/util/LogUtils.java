package com.ew.commonlogsdk.util;

public final class LogUtils {

    private static final int MAX_TAG_LENGTH = 23;

    private LogUtils() {
    }

    /**
     * "EEvent_" and the name, cut to the 23 characters Android allows a log tag.
     */
    public static String makeTag(String name) {
        String tag = "EEvent_" + name;
        // "SDK" gives "EEvent_SDK", 10 characters, kept whole. Names over 16 characters lose their
        // tail.
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
