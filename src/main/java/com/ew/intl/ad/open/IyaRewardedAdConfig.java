/*
 * Chainable settings for one rewarded ad request: ad unit id, loading-dialog flag, result listener
 * and extra parameters. AdManager.showRewardAd fills it in with loading on and
 * showRewardAdSilently with loading off. Both then pass it through loadRewardedAd to the active
 * channel.
 */
package com.ew.intl.ad.open;

import android.text.TextUtils;

import com.ew.intl.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 奖励视频广告配置信息
 * </pre>
 */

public class IyaRewardedAdConfig {

    /**
     * getParams returns this live map, so callers can change the parameters directly.
     */
    private final Map<String, Object> params = new HashMap<>();

    private boolean showLoading;

    private IyaRewardedAdListener listener;

    private String adUnitId;

    public IyaRewardedAdConfig() {

    }

    /**
     * Null or empty keys are ignored, and a later put with the same key overwrites the earlier
     * value.
     */
    public void addParam(String key, Object value) {
        if (TextUtils.isEmpty(key)){
            return;
        }
        params.put(key, value);
    }

    /**
     * Merges every entry, with incoming values replacing existing ones. Keys are not checked here
     * as they are in addParam.
     */
    public void addParams(Map<String, Object> params) {
        if (CollectionUtil.isEmpty(params)) {
            return;
        }
        this.params.putAll(params);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public IyaRewardedAdListener getListener() {
        return listener;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public IyaRewardedAdConfig setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public IyaRewardedAdConfig setListener(IyaRewardedAdListener listener) {
        this.listener = listener;
        return this;
    }

    public IyaRewardedAdConfig setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    @Override
    public String toString() {
        return "\"RewardedAdConfig\":{" +
                "\"adUnitId\":\"" + adUnitId + '\"' +
                ",\"showLoading\":" + showLoading +
                ",\"listener\":" + listener +
                ",\"params\":" + params +
                '}';
    }

}
