/*
 * Mutable holder of seven strings (appId, channelId, sc, extc, biz, did, uaPlatType), read and
 * written through plain getters and setters. Every field starts as the empty string, so a
 * default-constructed instance returns no null until a setter or the six-argument constructor
 * stores one. Because it implements java.io.Serializable and has only String fields, a whole
 * instance can be written with Java object serialization.
 */
package com.lorneren.openapi;

public class DataInfo implements java.io.Serializable {
  private String appId = "";
  
  private String channelId = "";
  
  private String sc = "";
  
  private String extc = "";
  
  private String biz = "";
  
  private String did = "";
  
  private String uaPlatType = "";
  
  public DataInfo() {
  }
  
  public String getAppId() {
    return this.appId;
  }
  
  public String getBiz() {
    return this.biz;
  }
  
  public String getChannelId() {
    return this.channelId;
  }
  
  public String getDid() {
    return this.did;
  }
  
  public String getExtc() {
    return this.extc;
  }
  
  public String getSc() {
    return this.sc;
  }
  
  public String getUaPlatType() {
    return this.uaPlatType;
  }
  
  public void setAppId(String appId) {
    this.appId = appId;
  }
  
  public void setBiz(String biz) {
    this.biz = biz;
  }
  
  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }
  
  public void setDid(String did) {
    this.did = did;
  }
  
  public void setExtc(String extc) {
    this.extc = extc;
  }
  
  public void setSc(String sc) {
    this.sc = sc;
  }
  
  public void setUaPlatType(String uaPlatType) {
    this.uaPlatType = uaPlatType;
  }
  
  public String toString() {
    return "DataInfo{appId='" + this.appId + '\'' + ", channelId='" + this.channelId + '\'' + ", sc='" + this.sc + '\'' + ", extc='" + this.extc + '\'' + ", biz='" + this.biz + '\'' + ", did='" + this.did + '\'' + ", uaPlatType='" + this.uaPlatType + '\'' + '}';
  }
  
  /**
   * Sets six of the seven fields. uaPlatType is not a parameter, so it keeps its empty-string
   * default and can change only through setUaPlatType.
   */
  public DataInfo(String appId, String channelId, String sc, String extc, String biz, String did) {
    this.appId = appId;
    this.channelId = channelId;
    this.sc = sc;
    this.extc = extc;
    this.biz = biz;
    this.did = did;
  }
}
