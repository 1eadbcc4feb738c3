/*
 * Describes a rewarded-video ad request as an ad type, an ad unit ID and a scene tag, and
 * SDKManager passes it to its load and show calls. Instances come either from the setters or from
 * the nested Builder, whose build copies its three fields into a new object. The string fields
 * default to empty rather than null, and the type defaults to 0.
 */
package com.lorneren.openapi;

public class RewardVideoInfo {
    private int adType;
    private String adUnitId = "";
    private String adSceneTag = "";

    public String getAdSceneTag() { return this.adSceneTag; }

    public int getAdType() { return this.adType; }

    public String getAdUnitId() { return this.adUnitId; }

    public void setAdSceneTag(String adSceneTag) { this.adSceneTag = adSceneTag; }

    public void setAdType(int adType) { this.adType = adType; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    @Override
    public String toString() {
        return "RewardVideoInfo{adType=" + this.adType + ", adUnitId='" + this.adUnitId + '\'' + ", adSceneTag='" + this.adSceneTag + '\'' + '}';
    }

    /**
     * Each build call returns a new object, so one Builder can produce several independent
     * instances, and later setter calls do not change instances already built.
     */
    public static final class Builder {
        private int adType;
        private String adUnitId = "";
        private String adSceneTag = "";

        public RewardVideoInfo build() {
            RewardVideoInfo rewardVideoInfo = new RewardVideoInfo();
            rewardVideoInfo.setAdType(this.adType);
            rewardVideoInfo.setAdUnitId(this.adUnitId);
            rewardVideoInfo.setAdSceneTag(this.adSceneTag);
            return rewardVideoInfo;
        }

        public Builder setAdSceneTag(String adSceneTag) {
            this.adSceneTag = adSceneTag;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }
    }
}
