/*
 * Holds one account's open ID, its default zone key and an insertion-ordered map from zone keys to
 * ZoneServer entries, and resolves a zone key to that entry's server string.
 */
package com.lorneren.open;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获得的服信息
 */
public class ServerInfo {

    private String openId;

    private String defaultZone;

    private Map<String, ZoneServer> serverList = new LinkedHashMap<>();

    /**
     * Copies the entries into the object's own map, so later changes to the caller's map do not
     * show here; a null map leaves the list empty.
     */
    public ServerInfo(String openId, String defaultZone, Map<String, ZoneServer> zone) {
        this.openId = openId;
        this.defaultZone = defaultZone;
        if (zone != null) {
            serverList.clear();
            serverList.putAll(zone);
        }
    }

    public String getDefaultServer() {
        return getServer(defaultZone);
    }

    public String getDefaultZone() {
        return defaultZone;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * An unknown or null zone key yields an empty string rather than null, so getDefaultServer
     * also returns "" when defaultZone has no entry.
     */
    public String getServer(String zone) {
        ZoneServer zoneServerInfo = serverList.get(zone);
        if (zoneServerInfo != null) {
            return zoneServerInfo.getServer();
        }
        return "";
    }

    /**
     * Returns the internal map itself, so changes made through it alter this object.
     */
    public Map<String, ZoneServer> getServerList() {
        return serverList;
    }

    @Override
    public String toString() {
        return "ServerInfo{" +
                "openId='" + openId + '\'' +
                ", defaultZone='" + defaultZone + '\'' +
                ", serverList=" + serverList +
                '}';
    }
}
