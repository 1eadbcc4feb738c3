/*
 * Holds integer language codes for int language parameters such as the languageType of
 * SDKManager.changeLanguage. The fourteen constants take the distinct values 1 through 14, and the
 * class has no state or methods.
 */
package com.lorneren.openapi;

/**
 * The constants are compile-time ints, so callers compare codes with == and the values are inlined
 * into calling code.
 */
public class SDKLanguageType {
  /**
   * 英语
   */
  public static final int ENGLISH = 1;

  /**
   * 法语
   */
  public static final int FRENCH = 7;

  /**
   * 德语
   */
  public static final int GERMAN = 6;

  /**
   * 印尼语
   */
  public static final int INDONESIAN = 14;

  /**
   * 日语
   */
  public static final int JAPANESE = 4;

  /**
   * 韩语
   */
  public static final int KOREAN = 5;

  /**
   * 葡萄牙语
   */
  public static final int PORTUGUESE = 13;

  /**
   * 俄语
   */
  public static final int RUSSIAN = 12;

  /**
   * 中文简体
   */
  public static final int SIMPLIFIED_CHINESE = 2;

  /**
   * 西班牙语
   */
  public static final int SPANISH = 11;

  /**
   * 泰语
   */
  public static final int THAI = 8;

  /**
   * 中文繁体
   */
  public static final int TRADITIONAL_CHINESE = 3;

  /**
   * 土耳其语
   */
  public static final int TURKISH = 10;

  /**
   * 越南语
   */
  public static final int VIETNAMESE = 9;
}
