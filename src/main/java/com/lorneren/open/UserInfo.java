/*
 * Value holder for 17 account values: six strings (openId, username, token, sign, extra, areaId),
 * an int age, a long timestamp, a firstOpen flag and eight boundXxx flags. Every field is set once
 * in the constructor and read back through a matching getter. The class has no setters, so an
 * instance's values cannot change after it is built. toString renders all of them as a JSON-style
 * fragment.
 */
package com.lorneren.open;

public class UserInfo {
  private String openId;
  private String username;
  private String token;
  private String sign;
  private String extra;
  private String areaId;
  private int age;
  private long timestamp;
  private boolean firstOpen;
  private boolean boundGoogle;
  private boolean boundFacebook;
  private boolean boundTwitter;
  private boolean boundLine;
  private boolean boundApple;
  private boolean boundNaver;
  private boolean boundOneStore;
  private boolean boundPlatAccount;

  /**
   * Takes all 17 values by position and stores them unchecked, so null strings and any age or
   * timestamp are kept exactly as passed. The last nine parameters are adjacent booleans:
   * firstOpen, then the eight bound flags in field order. Swapping two of them still compiles and
   * silently moves a flag to the wrong getter, so callers must match this order exactly.
   */
  public UserInfo(String openId, String username, String token, String sign, String extra, String areaId, int age,
      long timestamp, boolean firstOpen, boolean boundGoogle, boolean boundFacebook, boolean boundTwitter,
      boolean boundLine, boolean boundApple, boolean boundNaver, boolean boundOneStore,
      boolean boundPlatAccount) {
    this.openId = openId;
    this.username = username;
    this.token = token;
    this.sign = sign;
    this.extra = extra;
    this.areaId = areaId;
    this.age = age;
    this.timestamp = timestamp;
    this.firstOpen = firstOpen;
    this.boundGoogle = boundGoogle;
    this.boundFacebook = boundFacebook;
    this.boundTwitter = boundTwitter;
    this.boundLine = boundLine;
    this.boundApple = boundApple;
    this.boundNaver = boundNaver;
    this.boundOneStore = boundOneStore;
    this.boundPlatAccount = boundPlatAccount;
  }

  public int getAge() {
    return this.age;
  }

  public String getAreaId() {
    return this.areaId;
  }

  public String getExtra() {
    return this.extra;
  }

  public String getOpenId() {
    return this.openId;
  }

  public String getSign() {
    return this.sign;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public String getToken() {
    return this.token;
  }

  public String getUsername() {
    return this.username;
  }

  public boolean isBoundApple() {
    return this.boundApple;
  }

  public boolean isBoundFacebook() {
    return this.boundFacebook;
  }

  public boolean isBoundGoogle() {
    return this.boundGoogle;
  }

  public boolean isBoundLine() {
    return this.boundLine;
  }

  public boolean isBoundNaver() {
    return this.boundNaver;
  }

  public boolean isBoundOneStore() {
    return this.boundOneStore;
  }

  public boolean isBoundPlatAccount() {
    return this.boundPlatAccount;
  }

  public boolean isBoundTwitter() {
    return this.boundTwitter;
  }

  public boolean isFirstOpen() {
    return this.firstOpen;
  }

  /**
   * Output is key-prefixed as "UserInfo":{...}, so it reads as one member of an enclosing object
   * rather than a whole object. String fields are quoted and concatenated as they are, so a null
   * username prints as "username":"null". age, timestamp and the booleans are unquoted; for
   * example, age 18 gives "age":18.
   */
  public String toString() {
    return "\"UserInfo\":{\"openId\":\"" + this.openId + "\",\"username\":\"" + this.username + "\",\"token\":\"" + this.token + "\",\"sign\":\"" + this.sign + "\",\"extra\":\"" + this.extra + "\",\"areaId\":\"" + this.areaId + "\",\"age\":" + this.age + ",\"timestamp\":" + this.timestamp + ",\"firstOpen\":" + this.firstOpen + ",\"boundGoogle\":" + this.boundGoogle + ",\"boundFacebook\":" + this.boundFacebook + ",\"boundTwitter\":" + this.boundTwitter + ",\"boundLine\":" + this.boundLine + ",\"boundApple\":" + this.boundApple + ",\"boundNaver\":" + this.boundNaver + ",\"boundOneStore\":" + this.boundOneStore + ",\"boundPlatAccount\":" + this.boundPlatAccount + "}";
  }
}
