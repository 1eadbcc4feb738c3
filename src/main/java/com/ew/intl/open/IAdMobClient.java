/*
 * Ad client contract. init and showGDPRDialog report through a SimpleCallback<Void>, each load
 * method takes its own ad config, and showDebugView needs only an activity.
 */
package com.ew.intl.open;

import android.app.Activity;

import com.ew.intl.ad.open.IyaInterstitialAdConfig;
import com.ew.intl.ad.open.IyaRewardedAdConfig;

public interface IAdMobClient {

    void init(Activity activity, SimpleCallback<Void> userConsentResultCallback);

    void loadRewardedVideo(Activity activity, IyaRewardedAdConfig config);

    void loadInterstitialVideo(Activity activity, IyaInterstitialAdConfig config);

    void showDebugView(Activity activity);

    void showGDPRDialog(Activity activity, SimpleCallback<Void> userConsentResultCallback);
}
