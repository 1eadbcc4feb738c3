/*
 * Holds a game role's server, identity and progress fields, all strings, and moves them between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the nine fields
 * in the same order, because a Parcel holds no field names. CREATOR calls that constructor when an
 * instance is rebuilt from a Parcel.
 */
package com.ew.intl.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The game role the platform SDK reports and pays for.
 */
public class EwGameInfo implements Parcelable {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String level;
    private String vipLevel;
    private String properties;
    private String combatValue;
    private String gameVersion;

    /**
     * Leaves every field null until the setters fill it.
     */
    public EwGameInfo() {
    }

    /**
     * Sets only the server and role identity; level, VIP level, properties, combat value and game
     * version stay null.
     */
    public EwGameInfo(String serverId, String serverName, String roleId, String roleName) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must go in at
     * the same place in both, or every later field reads the wrong value.
     */
    protected EwGameInfo(Parcel in) {
        serverId = in.readString();
        serverName = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        level = in.readString();
        vipLevel = in.readString();
        properties = in.readString();
        combatValue = in.readString();
        gameVersion = in.readString();
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getCombatValue() {
        return combatValue;
    }

    public void setCombatValue(String combatValue) {
        this.combatValue = combatValue;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip.
        dest.writeString(serverId);
        dest.writeString(serverName);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(level);
        dest.writeString(vipLevel);
        dest.writeString(properties);
        dest.writeString(combatValue);
        dest.writeString(gameVersion);
    }

    public static final Creator<EwGameInfo> CREATOR = new Creator<EwGameInfo>() {
        @Override
        public EwGameInfo createFromParcel(Parcel in) {
            return new EwGameInfo(in);
        }

        @Override
        public EwGameInfo[] newArray(int size) {
            // Gives an array of nulls of the asked size, as the Parcelable contract expects.
            return new EwGameInfo[size];
        }
    };
}
