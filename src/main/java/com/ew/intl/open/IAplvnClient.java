/*
 * Declares the same five methods as IAdMobClient with identical signatures, and adds an onCreate
 * that takes an activity.
 */
package com.ew.intl.open;

import android.app.Activity;

import com.ew.intl.ad.open.IyaInterstitialAdConfig;
import com.ew.intl.ad.open.IyaRewardedAdConfig;

public interface IAplvnClient {

    void init(Activity activity, SimpleCallback<Void> userConsentResultCallback);

    void loadRewardedVideo(Activity activity, IyaRewardedAdConfig config);

    void loadInterstitialVideo(Activity activity, IyaInterstitialAdConfig config);

    void showDebugView(Activity activity);

    void showGDPRDialog(Activity activity, SimpleCallback<Void> userConsentResultCallback);

    void onCreate(Activity activity);
}
