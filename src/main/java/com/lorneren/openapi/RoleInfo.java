/*
 * Carries a game role's identity, server, level and version details into SDKManager calls such as
 * customer service, user center and survey. It can be filled field by field through chainable
 * setters that return this, or copied from a com.lorneren.open.GameInfo by the converting
 * constructor. The first seven fields start null and the later six start as empty strings.
 * toString renders every field as a quoted, JSON-like fragment.
 */
package com.lorneren.openapi;

/**
 * 游戏角色信息。
 */
public class RoleInfo {
  /**
   * 用户的openId
   */
  private String openId;

  /**
   * 游戏内角色ID
   */
  private String roleId;

  /**
   * 游戏内用户名
   */
  private String roleName;

  /**
   * 服务器ID
   */
  private String serverId;

  /**
   * 区服名称
   */
  private String serverName;

  /**
   * 角色等级
   */
  private String roleLevel;

  /**
   * 角色VIP等级
   */
  private String roleVipLevel;



  /**
   * These extra fields default to empty strings, so their getters and toString yield "" rather
   * than null when the caller never sets them.
   */
  private String roleCreateTime = "";
  private String properties = "";
  private String combatValue = "";
  private String gameVersion = "";
  private String gameUnion = "";
  private String gameResVersion = "";


  /**
   * Leaves every field at its declared default: null for openId and the ID, name, server, level
   * and VIP fields, and empty for the rest.
   */
  public RoleInfo() {}

  /**
   * A null gameInfo gives the same state as the no-argument constructor. Otherwise ten fields are
   * copied, while openId, roleCreateTime and gameResVersion keep their defaults. A null returned
   * by any copied getter replaces the empty-string default.
   */
  public RoleInfo(com.lorneren.open.GameInfo gameInfo) {
    if (gameInfo != null) {
      this.roleId = gameInfo.getRoleId();
      this.roleName = gameInfo.getRoleName();
      this.serverId = gameInfo.getServerId();
      this.serverName = gameInfo.getServerName();
      this.roleLevel = gameInfo.getRoleLevel();
      this.roleVipLevel = gameInfo.getVipLevel();
      this.properties = gameInfo.getProperties();
      this.combatValue = gameInfo.getCombatValue();
      this.gameUnion = gameInfo.getGameUnion();
      this.gameVersion = gameInfo.getGameVersion();
    }
  }

  /**
   * 用户的openId
   */
  public String getOpenId() { return openId; }

  /**
   * 角色创建时间
   */
  public String getRoleCreateTime() { return roleCreateTime; }

  /**
   * 战力值
   */
  public String getCombatValue() { return combatValue; }

  /**
   * 游戏客户端版本号
   */
  public String getGameVersion() { return gameVersion; }

  public String getGameUnion() { return gameUnion; }

  /**
   * 资源版本号
   */
  public String getGameResVersion() { return gameResVersion; }

  public String getProperties() { return properties; }

  /**
   * 游戏内角色ID
   */
  public String getRoleId() { return roleId; }

  /**
   * 角色等级
   */
  public String getRoleLevel() { return roleLevel; }

  /**
   * 游戏内用户名
   */
  public String getRoleName() { return roleName; }

  /**
   * 角色VIP等级
   */
  public String getRoleVipLevel() { return roleVipLevel; }

  /**
   * 服务器ID
   */
  public String getServerId() { return serverId; }

  /**
   * 区服名称
   */
  public String getServerName() { return serverName; }

  /**
   * 战力值
   */
  public RoleInfo setCombatValue(String combatValue) {
    // Each setter returns this so calls can be chained, e.g. new
    // RoleInfo().setRoleId("1").setServerId("2").
    this.combatValue = combatValue;
    return this;
  }

  /**
   * 资源版本号
   */
  public RoleInfo setGameResVersion(String gameResVersion) {
    this.gameResVersion = gameResVersion;
    return this;
  }

  public RoleInfo setGameUnion(String gameUnion) {
    this.gameUnion = gameUnion;
    return this;
  }

  /**
   * 游戏客户端版本号
   */
  public RoleInfo setGameVersion(String gameVersion) {
    this.gameVersion = gameVersion;
    return this;
  }

  /**
   * 用户的openId
   */
  public RoleInfo setOpenId(String openId) {
    this.openId = openId;
    return this;
  }

  public RoleInfo setProperties(String properties) {
    this.properties = properties;
    return this;
  }

  /**
   * 角色创建时间
   */
  public RoleInfo setRoleCreateTime(String roleCreateTime) {
    this.roleCreateTime = roleCreateTime;
    return this;
  }

  /**
   * 游戏内角色ID
   */
  public RoleInfo setRoleId(String roleId) {
    this.roleId = roleId;
    return this;
  }

  /**
   * 角色等级
   */
  public RoleInfo setRoleLevel(String roleLevel) {
    this.roleLevel = roleLevel;
    return this;
  }

  /**
   * 游戏内用户名
   */
  public RoleInfo setRoleName(String roleName) {
    this.roleName = roleName;
    return this;
  }

  /**
   * 角色VIP等级
   */
  public RoleInfo setRoleVipLevel(String roleVipLevel) {
    this.roleVipLevel = roleVipLevel;
    return this;
  }

  /**
   * 服务器ID
   */
  public RoleInfo setServerId(String serverId) {
    this.serverId = serverId;
    return this;
  }

  /**
   * 区服名称
   */
  public RoleInfo setServerName(String serverName) {
    this.serverName = serverName;
    return this;
  }

  @Override
  public String toString() {
    // Produces a fragment that starts with "RoleInfo": rather than a complete object. Values are
    // concatenated as they are, so a null field appears as "null" inside quotes.
    return "\"RoleInfo\":{" +
        "\"openId\":\"" + openId + '\"' +
        ",\"roleId\":\"" + roleId + '\"' +
        ",\"roleName\":\"" + roleName + '\"' +
        ",\"serverId\":\"" + serverId + '\"' +
        ",\"serverName\":\"" + serverName + '\"' +
        ",\"roleLevel\":\"" + roleLevel + '\"' +
        ",\"roleVipLevel\":\"" + roleVipLevel + '\"' +
        ",\"roleCreateTime\":\"" + roleCreateTime + '\"' +
        ",\"properties\":\"" + properties + '\"' +
        ",\"combatValue\":\"" + combatValue + '\"' +
        ",\"gameVersion\":\"" + gameVersion + '\"' +
        ",\"gameUnion\":\"" + gameUnion + '\"' +
        ",\"gameResVersion\":\"" + gameResVersion + '\"' +
        '}';
  }
}
