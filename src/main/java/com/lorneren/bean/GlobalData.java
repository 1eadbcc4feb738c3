/*
 * Serializable session-wide state: the area server, user data and init data, sandbox and real-name
 * flags, and scalar fields such as app version, login type, bind code, id strings and a result
 * code. Several accessor names differ from the fields behind them: getAppId and setAppId use uid,
 * getSignKey and setSignKey use token, getPacketId and setPacketId use deviceId, and getApiVersion
 * and setApiVersion use gameType. Some setters return this for chaining and others return void.
 */
package com.lorneren.bean;

import com.lorneren.openapi.DataInfo;

import java.io.Serializable;

public class GlobalData implements Serializable {
    private static final long serialVersionUID = 1L;

    private ServerData serverData;
    private InnerUserData userData;
    private InnerInitData initData;

    private boolean sandbox;
    private boolean realName;
    private String appVersion;
    private int loginType;
    private String bindCode;
    private String uid;
    private String token;
    /**
     * Starts at -1, not 0, so getApiVersion returns -1 until setApiVersion is called.
     */
    private int gameType = -1;
    private int resultCode;
    private String deviceId;

    /**
     * dataInfo and gameServer start as fresh instances, so their getters return non-null until a
     * setter replaces them. serverData, userData and initData start null.
     */
    private DataInfo dataInfo = new DataInfo();

    private ServerData gameServer = new ServerData();
    /**
     * screenOrientation and language have setters only; no getter in this class reads them back.
     */
    private int screenOrientation;
    private int language;

    public void setInitData(InnerInitData initData) {
        this.initData = initData;
    }

    public GlobalData setServerData(ServerData serverData) {
        this.serverData = serverData;
        return this;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setPacketId(String deviceId) {
        this.deviceId = deviceId;
    }

    public InnerInitData getInitData() {
        return initData;
    }

    public String getBindCode() {
        return bindCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getPacketId() {
        return deviceId;
    }

    public int getLoginType() {
        return loginType;
    }

    public ServerData getGameServer() {
        return gameServer;
    }

    /**
     * Returns the serverData field, which is kept apart from gameServer.
     */
    public ServerData getAreaInfo() {
        return serverData;
    }

    public String getSignKey() {
        return token;
    }

    public InnerUserData getUserData() {
        return userData;
    }

    public boolean isRealName() {
        return realName;
    }

    /**
     * Reads the sandbox flag, which setDebug writes.
     */
    public boolean isDebug() {
        return sandbox;
    }

    @Override
    public String toString() {
        // Object's identity-based toString, not the field values.
        return super.toString();
    }

    public void setUserData(InnerUserData userData) {
        this.userData = userData;
    }

    public String getAppId() {
        return uid;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setSignKey(String token) {
        this.token = token;
    }

    public void setAppId(String uid) {
        this.uid = uid;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public void setDebug(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public GlobalData setGameServer(ServerData gameServer) {
        this.gameServer = gameServer;
        return this;
    }

    public GlobalData setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public int getApiVersion() {
        return gameType;
    }

    public GlobalData setApiVersion(int setGameType) {
        this.gameType = setGameType;
        return this;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }


    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setLanguage(int language) {
        this.language = language;
    }
}
