/*
 * Describes one reported game event for ICpFun.reportGameInfo: an event type code, an extend
 * string and a RoleInfo. Setters return this for chaining. getExtra and setExtra satisfy
 * GameInfoCompat by aliasing extend, so both names read and write one value. A second constructor
 * converts a CollectInfo into the same shape.
 */
package com.lorneren.openapi;

import com.lorneren.open.CollectInfo;

public class GameInfo implements GameInfoCompat {
  /**
   * The codes are sparse, not a range: 1 to 4, then 99, 101 and 108. eventType defaults to 0,
   * which matches none of them.
   */
  public static final int EVENT_TYPE_OTHER = 108;
  public static final int EVENT_TYPE_ROLE_AUDIT = 99;
  public static final int EVENT_TYPE_ROLE_CREATE = 2;
  public static final int EVENT_TYPE_ROLE_EXIT = 4;
  public static final int EVENT_TYPE_ROLE_LEVEL_UP = 3;
  public static final int EVENT_TYPE_ROLE_LOGIN = 1;
  public static final int EVENT_TYPE_TUTORIAL_FINISHED = 101;

  private int eventType;
  private String extend;
  private RoleInfo roleInfo;

  public GameInfo() {
  }

  public int getEventType() {
    return this.eventType;
  }

  public String getExtend() {
    return this.extend;
  }

  public String getExtra() {
    return getExtend();
  }

  public RoleInfo getRoleInfo() {
    return this.roleInfo;
  }

  public GameInfo setEventType(int eventType) {
    this.eventType = eventType;
    return this;
  }

  public GameInfo setExtend(String extend) {
    this.extend = extend;
    return this;
  }

  public void setExtra(String extra) {
    setExtend(extra);
  }

  public GameInfo setRoleInfo(RoleInfo roleInfo) {
    this.roleInfo = roleInfo;
    return this;
  }

  public String toString() {
    return "\"GameInfo\":{\"eventType\":" + this.eventType + ",\"extra\":\"" + this.extend + "\",\"roleInfo\":" + this.roleInfo + "}";
  }

  /**
   * A null collectInfo leaves the defaults: eventType 0, with extend and roleInfo null.
   */
  public GameInfo(CollectInfo collectInfo) {
    if (collectInfo != null) {
      this.eventType = CollectInfo.toGameEventType(collectInfo.getEventType());
      this.extend = collectInfo.getExtra();
      this.roleInfo = new RoleInfo(collectInfo.getGameInfo());
    }
  }
}
