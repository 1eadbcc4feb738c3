package com.ew.intl.param;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ew.intl.param";
  public static final String BUILD_TYPE = "release";
  /**
   * 隐私协议 url
   */
  public static final String PRIVACY_URL = "https://portal.example/protocol?language={lang}&typeFlag=1&appId={appId}";
  /**
   * 用户协议 url
   */
  public static final String USER_AGREEMENT_URL = "https://portal.example/protocol?language={lang}&typeFlag=2&appId={appId}";
  public static final boolean ENABLE_RY = false;
  public static final boolean ENABLE_SX = false;
  public static final boolean ENABLE_HW = false;
  public static final boolean ENABLE_OST = false;
}
