/*
 * Copies a role's ten String fields from the game's RoleInfo once, in the constructor, and offers
 * only getters afterwards. A null RoleInfo leaves every field null rather than throwing, so
 * readers must expect nulls.
 */
package com.lorneren.open;

import com.lorneren.openapi.RoleInfo;

/**
 * 角色信息, read from the game's RoleInfo; a null RoleInfo gives empty fields.
 */
public class GameInfo {

    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String roleLevel;
    private String vipLevel;
    private String properties;
    private String combatValue;
    private String gameUnion;
    private String gameVersion;

    /**
     * Each field takes the String held at construction; later changes to the RoleInfo don't show
     * here.
     */
    public GameInfo(RoleInfo roleInfo) {
        if (roleInfo != null) {
            this.roleId = roleInfo.getRoleId();
            this.roleName = roleInfo.getRoleName();
            this.serverId = roleInfo.getServerId();
            this.serverName = roleInfo.getServerName();
            this.roleLevel = roleInfo.getRoleLevel();
            // Read from getRoleVipLevel, whose name differs from this field's.
            this.vipLevel = roleInfo.getRoleVipLevel();
            this.properties = roleInfo.getProperties();
            this.combatValue = roleInfo.getCombatValue();
            this.gameUnion = roleInfo.getGameUnion();
            this.gameVersion = roleInfo.getGameVersion();
        }
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getProperties() {
        return properties;
    }

    public String getCombatValue() {
        return combatValue;
    }

    public String getGameUnion() {
        return gameUnion;
    }

    public String getGameVersion() {
        return gameVersion;
    }
}
