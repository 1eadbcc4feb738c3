/*
 * Values delivered to InitCallback.onInitSuccess after initialization. No constructor is declared,
 * so an instance starts from the field defaults and is filled by setters that each return this for
 * chaining.
 */
package com.lorneren.openapi;

public class InitData {
  private String appId;
  
  private String channelId;
  
  private String gameUrl;
  
  private String areaId;
  
  /**
   * auditType and userIPArea start at 0 and are stored unchecked by their setters.
   */
  private int auditType = 0;
  
  private int userIPArea = 0;
  
  /**
   * Both URLs start as the empty string, while appId, channelId, gameUrl and areaId start null.
   */
  private String privacyUrl = "";
  
  private String userAgreementUrl = "";
  
  public String getAppId() {
    return this.appId;
  }
  
  public String getAreaId() {
    return this.areaId;
  }
  
  public int getAuditType() {
    return this.auditType;
  }
  
  public String getChannelId() {
    return this.channelId;
  }
  
  public String getGameUrl() {
    return this.gameUrl;
  }
  
  public String getPrivacyUrl() {
    return this.privacyUrl;
  }
  
  public String getUserAgreementUrl() {
    return this.userAgreementUrl;
  }
  
  public int getUserIPArea() {
    return this.userIPArea;
  }
  
  public InitData setAppId(String appId) {
    this.appId = appId;
    return this;
  }
  
  public InitData setAreaId(String areaId) {
    this.areaId = areaId;
    return this;
  }
  
  public InitData setAuditType(int auditType) {
    this.auditType = auditType;
    return this;
  }
  
  public InitData setChannelId(String channelId) {
    this.channelId = channelId;
    return this;
  }
  
  public InitData setGameUrl(String gameUrl) {
    this.gameUrl = gameUrl;
    return this;
  }
  
  public InitData setPrivacyUrl(String privacyUrl) {
    this.privacyUrl = privacyUrl;
    return this;
  }
  
  public InitData setUserAgreementUrl(String userAgreementUrl) {
    this.userAgreementUrl = userAgreementUrl;
    return this;
  }
  
  public InitData setUserIPArea(int userIPArea) {
    this.userIPArea = userIPArea;
    return this;
  }
  
  /**
   * auditType and userIPArea are ints but are written inside quotes; for example, auditType 2
   * becomes "auditType":"2". channelId, by contrast, is written unquoted.
   */
  public String toString() {
    return "\"InitData\":{\"appId\":\"" + this.appId + "\",\"channelId\":" + this.channelId + ",\"gameUrl\":\"" + this.gameUrl + "\",\"areaId\":\"" + this.areaId + "\",\"auditType\":\"" + this.auditType + "\",\"userIPArea\":\"" + this.userIPArea + "\",\"privacyUrl\":\"" + this.privacyUrl + "\",\"userAgreementUrl\":\"" + this.userAgreementUrl + "\"}";
  }
}
