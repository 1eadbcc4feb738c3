/*
 * Holds the fields shared by all events of one EEventSDK instance and turns them into the JSON
 * object that LogPayloadBuilder puts under common.
 */
package com.ew.commonlogsdk.open;

import org.json.JSONObject;

/**
 * What every event of an instance carries: channels, device code, versions, app id, biz, and the
 * global parameters.
 */
public class EEventInitConfig {

    private String mainChannel;
    private String secondChannel;
    private String devicecode;
    private String version;
    private String appid;
    private String biz;
    private EEventExtend globalDataParam;

    public void setMainChannel(String mainChannel) {
        this.mainChannel = mainChannel;
    }

    public void setSecondChannel(String secondChannel) {
        this.secondChannel = secondChannel;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setGlobalDataParam(EEventExtend globalDataParam) {
        this.globalDataParam = globalDataParam;
    }

    /**
     * Starts from a copy of the global parameters and then puts the six fixed fields on top, so a
     * global parameter with one of those names is overwritten; Android's org.json put with a null
     * value removes the key, so fields never set are left out of the JSON.
     */
    JSONObject toJson() throws Exception {
        JSONObject json = globalDataParam == null ? new JSONObject() : new JSONObject(globalDataParam.getExtentMap());
        json.put("mainchannel", mainChannel);
        json.put("secondchannel", secondChannel);
        json.put("devicecode", devicecode);
        json.put("version", version);
        json.put("appid", appid);
        json.put("biz", biz);
        return json;
    }
}
