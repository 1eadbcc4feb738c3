package com.ew.intl.open;

import com.ew.intl.ad.open.IyaInterstitialAd;
import com.ew.intl.ad.open.IyaInterstitialAdConfig;
import com.ew.intl.ad.open.IyaRewardResult;
import com.ew.intl.ad.open.IyaRewardedAd;
import com.ew.intl.ad.open.IyaRewardedAdConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in ads for the AdMob and AppLovin module stand-ins (an ad network, not rebuilt): an ad
 * loads at once, and showing it plays it to its end, rewarded. Each shown ad unit is recorded in
 * {@link #shown}.
 */
final class StandInAds {

    static final List<String> shown = Collections.synchronizedList(new ArrayList<String>());

    private StandInAds() {
    }

    static void loadRewarded(final IyaRewardedAdConfig config) {
        if (config.getListener() == null) {
            return;
        }
        config.getListener().onAdLoaded(new IyaRewardedAd() {
            @Override
            public Object getParam(String key) {
                return config.getParams().get(key);
            }

            @Override
            public Map<String, Object> getParams() {
                return config.getParams();
            }

            @Override
            public String getAdUnitId() {
                return config.getAdUnitId();
            }

            @Override
            public void showAd() {
                shown.add(config.getAdUnitId());
                config.getListener().onRewardedVideoCompleted(this, new IyaRewardResult(config.getAdUnitId(), true));
            }
        });
    }

    static void loadInterstitial(final IyaInterstitialAdConfig config) {
        if (config.getListener() == null) {
            return;
        }
        config.getListener().onAdLoaded(new IyaInterstitialAd() {
            @Override
            public Object getParam(String key) {
                return config.getParams().get(key);
            }

            @Override
            public Map<String, Object> getParams() {
                return config.getParams();
            }

            @Override
            public String getAdUnitId() {
                return config.getAdUnitId();
            }

            @Override
            public void showAd() {
                shown.add(config.getAdUnitId());
                config.getListener().onAdDisplayed(this);
            }
        });
    }
}
