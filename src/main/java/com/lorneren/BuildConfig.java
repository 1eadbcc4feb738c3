package com.lorneren;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lorneren";
    public static final String BUILD_TYPE = "release";
    public static final boolean IS_TEST = false;
    public static final boolean IS_STAGING = false;

    public static final int VERSION_CODE = 241;
    public static final String VERSION_NAME = "2.4.1";


    public static final int SDK_VERSION_CODE = 542;
    public static final String SDK_VERSION_NAME = "5.4.2";
    public static final boolean IS_PREVIEW = false;
}
