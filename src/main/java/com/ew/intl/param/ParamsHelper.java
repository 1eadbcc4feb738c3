/*
 * Returns the same privacy and user agreement templates as BuildConfig's constants, with {lang}
 * and {appId} still unfilled.
 */
package com.ew.intl.param;

public class ParamsHelper {

  public static String getPrivacyUrl(){
    return "https://portal.example/protocol?language={lang}&typeFlag=1&appId={appId}";
  }

  public static String getUserAgreementUrl(){
    return "https://portal.example/protocol?language={lang}&typeFlag=2&appId={appId}";
  }
}
