/*
 * Immutable outcome of a rewarded video: the ad unit it came from and whether the reward was
 * earned. AdManager reports onAdPlayFinished when success is true and onAdSkipped otherwise.
 */
package com.ew.intl.ad.open;

/**
 * <pre>
 *     desc   : 奖励视频广告结果
 * </pre>
 */

public class IyaRewardResult {

    private final boolean success;

    private final String adUnitId;

    public IyaRewardResult(String adUnitId, boolean success) {
        this.adUnitId = adUnitId;
        this.success = success;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "\"RewardResult\":{" +
                "\"adUnitId\":\"" + adUnitId + '\"' +
                ",\"success\":" + success +
                '}';
    }

}
