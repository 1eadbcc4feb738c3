/*
 * Carries the values handed to Entrance.init or ICpFun.init. The constructor requires appId,
 * signKey and packetId. The other fields are optional and set through setters that each return
 * this, for example new InitConfig(id, key, packet).setEnv(2).setLandscape(true). Unset fields
 * stay null, landscape stays false and env stays 1.
 */
package com.lorneren.openapi;

public class InitConfig {
  private String appId;
  
  private String signKey;
  
  private String packetId;
  
  /**
   * This default of 1 applies when setEnv is never called; values passed to setEnv are stored
   * without a range check.
   */
  private int env = 1;
  
  private String channelId;
  
  private boolean landscape;
  
  private String gameVersion;
  
  private String packageName;
  
  public InitConfig(String appId, String signKey, String packetId) {
    this.appId = appId;
    this.signKey = signKey;
    this.packetId = packetId;
  }
  
  public String getAppId() {
    return this.appId;
  }
  
  public String getChannelId() {
    return this.channelId;
  }
  
  public int getEnv() {
    return this.env;
  }
  
  public String getGameVersion() {
    return this.gameVersion;
  }
  
  public String getPackageName() {
    return this.packageName;
  }
  
  public String getPacketId() {
    return this.packetId;
  }
  
  public String getSignKey() {
    return this.signKey;
  }
  
  public boolean isLandscape() {
    return this.landscape;
  }
  
  public InitConfig setAppId(String appId) {
    this.appId = appId;
    return this;
  }
  
  public InitConfig setChannelId(String channelId) {
    this.channelId = channelId;
    return this;
  }
  
  public InitConfig setEnv(int env) {
    this.env = env;
    return this;
  }
  
  public InitConfig setGameVersion(String gameVersion) {
    this.gameVersion = gameVersion;
    return this;
  }
  
  public InitConfig setLandscape(boolean landscape) {
    this.landscape = landscape;
    return this;
  }
  
  public InitConfig setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }
  
  public InitConfig setPacketId(String packetId) {
    this.packetId = packetId;
    return this;
  }
  
  public InitConfig setSignKey(String signKey) {
    this.signKey = signKey;
    return this;
  }
  
  /**
   * env is not printed. channelId, gameVersion and packageName are written without quotes, so
   * channelId "7" appears as "channelId":7 and a null one as "channelId":null.
   */
  public String toString() {
    return "\"InitConfig\":{\"appId\":\"" + this.appId + "\",\"signKey\":\"" + this.signKey + "\",\"packetId\":\"" + this.packetId + "\",\"channelId\":" + this.channelId + ",\"isLandscape\":" + this.landscape + ",\"gameVersion\":" + this.gameVersion + ",\"packageName\":" + this.packageName + "}";
  }
}
