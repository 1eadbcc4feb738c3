/*
 * Contract for one ad network back end. AdManager picks a single implementation and forwards
 * activity lifecycle events, initialisation, the debug view and rewarded or interstitial loads to
 * it. Each load call carries a config object whose listener receives that ad's results.
 */
package com.ew.intl.ad;

import android.app.Activity;
import android.content.Context;

import com.ew.intl.ad.open.IyaInterstitialAdConfig;
import com.ew.intl.ad.open.IyaRewardedAdConfig;
import com.ew.intl.open.SimpleCallback;

public interface AdChannel {
    void init(Activity activity, SimpleCallback<Void> simpleCallback);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void showDebugView(Activity activity);

    void loadRewardedVideo(Activity activity, IyaRewardedAdConfig config);

    void loadInterstitialVideo(Activity activity, IyaInterstitialAdConfig config);

    void showGDPRDialog(Activity activity, SimpleCallback<Void> simpleCallback);

    void onCreate(Activity activity);

    void onAppCreate(Context context);

    void onBackPressed(Activity activity);

}
