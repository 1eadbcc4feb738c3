/*
 * Plain mutable holder that pairs an ad unit ID with an ad scene tag. Both fields start null until
 * set, and toString quotes each value, so an unset field prints as 'null'.
 */
package com.lorneren.openapi;

/**
 * 广告位 ID 和广告标识
 */
public class RewardVideoData {
    /**
     * 广告位 ID
     */
    private String adUnitId;

    /**
     * 广告标识
     */
    private String adSceneTag;

    public String getAdSceneTag() {
        return adSceneTag;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSceneTag(String adSceneTag) {
        this.adSceneTag = adSceneTag;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        return "RewardVideoData{" +
                "adUnitId='" + adUnitId + '\'' +
                ", adSceneTag='" + adSceneTag + '\'' +
                '}';
    }
}
