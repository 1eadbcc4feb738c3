package com.ew.intl.open;

import android.app.Activity;

import com.ew.intl.ad.open.IyaInterstitialAd;
import com.ew.intl.ad.open.IyaInterstitialAdConfig;
import com.ew.intl.ad.open.IyaRewardResult;
import com.ew.intl.ad.open.IyaRewardedAd;
import com.ew.intl.ad.open.IyaRewardedAdConfig;

import java.util.Map;

/**
 * Stand-in ads for the AdMob and AppLovin module stand-ins (an ad network, not rebuilt): an ad
 * loads at once, and showing it plays it to its end, rewarded.
 */
final class StandInAds {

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
                config.getListener().onAdDisplayed(this);
            }
        });
    }

    /** The client both ad module stand-ins hand out: consent is given at once, ads load here. */
    static final class Client implements IAdMobClient, IAplvnClient {

        @Override
        public void init(Activity activity, SimpleCallback<Void> userConsentResultCallback) {
            if (userConsentResultCallback != null) {
                userConsentResultCallback.callback(null);
            }
        }

        @Override
        public void loadRewardedVideo(Activity activity, IyaRewardedAdConfig config) {
            loadRewarded(config);
        }

        @Override
        public void loadInterstitialVideo(Activity activity, IyaInterstitialAdConfig config) {
            loadInterstitial(config);
        }

        @Override
        public void showDebugView(Activity activity) {
        }

        @Override
        public void showGDPRDialog(Activity activity, SimpleCallback<Void> userConsentResultCallback) {
            init(activity, userConsentResultCallback);
        }

        @Override
        public void onCreate(Activity activity) {
        }
    }
}
