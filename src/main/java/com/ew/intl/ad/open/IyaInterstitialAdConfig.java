/*
 * Chainable settings for one interstitial request: ad unit id, loading-dialog flag, result
 * listener and extra parameters. The caller fills it in and passes it to
 * AdManager.loadInterstitialAd, which hands it to the active channel.
 */
package com.ew.intl.ad.open;

import android.text.TextUtils;

import com.ew.intl.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

public class IyaInterstitialAdConfig {
    /**
     * getParams returns this same map, so callers can change the parameters directly.
     */
    private final Map<String, Object> params = new HashMap<>();
    private boolean showLoading;
    private IyaInterstitialAdListener listener;
    private String adUnitId;

    /**
     * Empty or null keys are dropped silently. Null values are accepted, and a repeated key
     * overwrites the earlier value.
     */
    public void addParam(String key, Object value) {
        if (TextUtils.isEmpty(key)){
            return;
        }
        params.put(key, value);
    }

    /**
     * Maps that CollectionUtil reports as empty are skipped. Otherwise all entries are merged, and
     * incoming values replace existing ones. Unlike addParam, this does not check for empty keys.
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

    public IyaInterstitialAdListener getListener() {
        return listener;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public IyaInterstitialAdConfig setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public IyaInterstitialAdConfig setListener(IyaInterstitialAdListener listener) {
        this.listener = listener;
        return this;
    }

    public IyaInterstitialAdConfig setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    @Override
    public String toString() {
        return "\"InterstitialAdConfig\":{" +
                "\"adUnitId\":\"" + adUnitId + '\"' +
                ",\"showLoading\":" + showLoading +
                ",\"listener\":" + listener +
                ",\"params\":" + params +
                '}';
    }

}
