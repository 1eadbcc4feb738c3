/*
 * Single entry point that routes ad work to one network back end, chosen once from SdkConfig keys.
 * Every public call first checks isAdUnavailable, then forwards to the chosen AdChannel. The two
 * reward helpers build a rewarded config whose listener translates channel results into
 * ChannelAdListener calls. Load results never come back as return values; they arrive only through
 * the config's listener.
 */
package com.ew.intl.ad;

import android.app.Activity;
import android.util.Log;

import com.ew.intl.ad.open.IyaInterstitialAdConfig;
import com.ew.intl.ad.open.IyaRewardResult;
import com.ew.intl.ad.open.IyaRewardedAd;
import com.ew.intl.ad.open.IyaRewardedAdConfig;
import com.ew.intl.ad.open.IyaRewardedAdListener;
import com.ew.intl.adm.AdMobManager;
import com.ew.intl.aplvn.AplvnAdManager;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.StringUtils;
import com.lorneren.channel.open.ChannelAdListener;

public class AdManager {
    private static final String TAG = LogUtils.buildTag("AdManager");

    private static AdManager instance;

    /**
     * Set only in the constructor. It stays null when neither an AppLovin SDK key nor an AdMob app
     * id is configured, and isAdUnavailable treats that as ads being off.
     */
    private AdChannel adChannel;

    /**
     * AppLovin is chosen when both keys are present; the AdMob app id only matters when the
     * AppLovin SDK key is empty.
     */
    private AdManager() {
        String admobAdId = SdkConfig.getInstance().getGoogleAdmobAppId();
        if (StringUtils.isNotEmpty(SdkConfig.getInstance().getApplovinSdkKey())){
            adChannel = AplvnAdManager.getInstance();
            Log.d(TAG,"AdManager: get appLovin ad");
        }else if (StringUtils.isNotEmpty(admobAdId)){
            adChannel = AdMobManager.getInstance();
            Log.d(TAG,"AdManager: get AdMob!");
        }else{
            Log.d(TAG,"AdManager: no ad!");
        }
    }

    /**
     * Lazily creates the single instance under a class lock. Because the constructor reads
     * SdkConfig, the config present at the first call fixes the channel for the life of the
     * process.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * When ads are unavailable, the callback is still invoked with null so callers waiting on init
     * can carry on. The other forwarding methods just return without notifying anyone.
     */
    public void init(Activity activity, SimpleCallback<Void> simpleCallback) {
        if (isAdUnavailable()) {
            simpleCallback.callback(null);
            return;
        }
        adChannel.init(activity, simpleCallback);
    }

    public void onDestroy(Activity activity) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.onDestroy(activity);
    }

    public void onPause(Activity activity) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.onPause(activity);
    }

    public void onRestart(Activity activity) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.onRestart(activity);
    }

    public void onResume(Activity activity) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.onResume(activity);
    }

    public void onStart(Activity activity) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.onStart(activity);
    }

    public void onStop(Activity activity) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.onStop(activity);
    }

    public void showDebugView(Activity activity) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.showDebugView(activity);
    }

    /**
     * When ads are unavailable, nothing is loaded and the config's listener receives no callback
     * at all.
     */
    public void loadRewardedAd(Activity activity, IyaRewardedAdConfig config) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.loadRewardedVideo(activity, config);
    }

    public void loadInterstitialAd(Activity activity, IyaInterstitialAdConfig config) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.loadInterstitialVideo(activity, config);
    }

    public void onCreate(Activity activity) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.onCreate(activity);
    }

    public void onBackPressed(Activity activity) {
        if (isAdUnavailable()) {
            return;
        }
        adChannel.onBackPressed(activity);
    }

    /**
     * Requests the loading dialog and uses channelId as the ad unit id. The ad is shown as soon as
     * it has loaded.
     */
    public void showRewardAd(Activity activity, int adType, String channelId, String productId, ChannelAdListener listener) {
        IyaRewardedAdConfig config = new IyaRewardedAdConfig();
        config.setAdUnitId(channelId);
        config.setShowLoading(true);
        config.setListener(new IyaRewardedAdListener() {
            @Override
            public void onAdClicked(IyaRewardedAd iyaRewardedAd) {

            }

            // Failures map to fixed codes for the channel listener: -110001 when display fails and
            // -110000 when loading fails.
            @Override
            public void onAdDisplayFailed(String errorMsg) {
                if (listener != null) {
                    listener.onAdPlayFailed(-110001, errorMsg);
                }
            }

            @Override
            public void onAdLoadFailed(String errorMsg) {
                if (listener != null) {
                    listener.onAdLoadFailed(-110000, errorMsg);
                }

            }

            // The listener hears about the load first, and only then is the ad displayed.
            @Override
            public void onAdLoaded(IyaRewardedAd ad) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (ad != null) {
                    ad.showAd();
                }
            }

            @Override
            public void onRewardedVideoCompleted(IyaRewardedAd iyaRewardedAd, IyaRewardResult result) {
                if (listener != null) {
                    // The reward is reported with the caller's channelId and productId only when
                    // the result grants it; otherwise the ad counts as skipped.
                    if (result.isSuccess()) {
                        listener.onAdPlayFinished(channelId, productId);
                    } else {
                        listener.onAdSkipped();
                    }
                }
            }
        });
        loadRewardedAd(activity, config);
    }

    /**
     * True when the config turns the ad feature off or no channel was picked. Because it is
     * checked on every call, the config flag takes effect immediately, but the channel itself
     * stays fixed.
     */
    private boolean isAdUnavailable() {
        return !SdkConfig.getInstance().isEnableAdFun() || adChannel == null;
    }

    /**
     * Uses the same codes and reward mapping as showRewardAd, but with no loading dialog and no
     * showAd on load. The listener only learns that the ad is ready, and nothing here displays it.
     */
    public void showRewardAdSilently(Activity activity, int adType, String channelId, String productId, ChannelAdListener listener) {
        IyaRewardedAdConfig config = new IyaRewardedAdConfig();
        config.setAdUnitId(channelId);
        config.setShowLoading(false);
        config.setListener(new IyaRewardedAdListener() {
            @Override
            public void onAdClicked(IyaRewardedAd iyaRewardedAd) {

            }

            @Override
            public void onAdDisplayFailed(String s) {
                if (listener != null) {
                    listener.onAdPlayFailed(-110001, s);
                }
            }

            @Override
            public void onAdLoadFailed(String s) {
                if (listener != null) {
                    listener.onAdLoadFailed(-110000, s);
                }
            }

            @Override
            public void onAdLoaded(IyaRewardedAd iyaRewardedAd) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onRewardedVideoCompleted(IyaRewardedAd iyaRewardedAd, IyaRewardResult iyaRewardResult) {
                if (listener != null) {
                    if (iyaRewardResult.isSuccess()) {
                        listener.onAdPlayFinished(channelId, productId);
                    } else {
                        listener.onAdSkipped();
                    }
                }
            }
        });
        loadRewardedAd(activity, config);
    }

}
