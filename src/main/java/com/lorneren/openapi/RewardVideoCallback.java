/*
 * Rewarded-ad events in two phases: loading (loaded or load failed), then playing (finished with
 * RewardVideoData, skipped, or play failed).
 */
package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;

public interface RewardVideoCallback {
  void onRewardedAdLoadFailed(ErrorInfo errorInfo);

  void onRewardedAdLoaded();

  void onRewardedAdPlayFailed(ErrorInfo errorInfo);

  void onRewardedAdPlayFinished(RewardVideoData rewardVideoData);

  void onRewardedAdSkipped();
}
