/*
 * Serializable pair of area ids plus a business-center string, with setters that return this for
 * chaining. All three fields start as empty strings, so the getters return "" rather than null
 * until a setter stores something else.
 */
package com.lorneren.bean;

import java.io.Serializable;

public class ServerData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gameAreaId = ""; // 游戏区服id
    private String cpAreaId = ""; // 游戏厂商(CP)区服id
    private String bizCenter = "";

    public String getBizCenter() {
        return bizCenter;
    }

    public String getCpAreaId() {
        return cpAreaId;
    }

    public String getGameAreaId() {
        return gameAreaId;
    }

    @Override
    public String toString() {
        // For a fresh instance this emits
        // "InitServerInfo":{"gameAreaId":"","cpAreaId":"","bizCenter":""}; the label differs from
        // the class name.
        return  new StringBuilder()
                .append("\"").append("InitServerInfo").append("\":{")
                .append("\"").append("gameAreaId").append("\":")
                    .append("\"").append(gameAreaId).append("\"")
                    .append(",")
                .append("\"").append("cpAreaId").append("\":")
                    .append("\"").append(cpAreaId).append("\"")
                    .append(",")
                .append("\"").append("bizCenter").append("\":")
                    .append("\"").append(bizCenter).append("\"")
                .append("}")
                .toString();
    }

    public ServerData setBizCenter(String bizCenter) {
        this.bizCenter = bizCenter;
        return this;
    }

    public ServerData setCpAreaId(String cpAreaId) {
        this.cpAreaId = cpAreaId;
        return this;
    }

    public ServerData setGameAreaId(String gameAreaId) {
        this.gameAreaId = gameAreaId;
        return this;
    }

}
