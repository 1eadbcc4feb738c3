package com.ew.intl.open;

import android.app.Activity;

import com.ew.intl.ad.open.IyaInterstitialAdConfig;
import com.ew.intl.ad.open.IyaRewardedAdConfig;

/**
 * Stand-in for the AdMob ads plug-in module (an outside module, not in this build), loaded by this
 * name. Consent is given at once; ads come from StandInAds.
 */
public class AdMobClientFactory implements IAdMobClientFactory {

    @Override
    public IAdMobClient createClient() {
        return new IAdMobClient() {
            @Override
            public void init(Activity activity, SimpleCallback<Void> userConsentResultCallback) {
                if (userConsentResultCallback != null) {
                    userConsentResultCallback.callback(null);
                }
            }

            @Override
            public void loadRewardedVideo(Activity activity, IyaRewardedAdConfig config) {
                StandInAds.loadRewarded(config);
            }

            @Override
            public void loadInterstitialVideo(Activity activity, IyaInterstitialAdConfig config) {
                StandInAds.loadInterstitial(config);
            }

            @Override
            public void showDebugView(Activity activity) {
            }

            @Override
            public void showGDPRDialog(Activity activity, SimpleCallback<Void> userConsentResultCallback) {
                init(activity, userConsentResultCallback);
            }
        };
    }
}
