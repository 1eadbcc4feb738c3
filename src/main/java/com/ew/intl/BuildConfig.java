package com.ew.intl;

public final class BuildConfig {
  public static final boolean IS_DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.ew.intl";

  public static final String BUILD_TYPE = "release";

  public static final boolean IS_TEST_BUILD = false;

  public static final boolean IS_LOG_ENABLED = IS_DEBUG || IS_TEST_BUILD;

  public static final int VERSION_CODE = 542;

  public static final String VERSION_NAME = "5.4.2";

  public static final boolean IS_SNAPSHOT = false;
}
