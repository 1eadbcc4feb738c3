/*
 * After login, loads a rewarded ad for unit reward-unit and then shows it. One callback records
 * every event as a string, in order, and the last event must be the finish for that unit.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorneren.open.ErrorInfo;
import com.lorneren.openapi.RewardVideoCallback;
import com.lorneren.openapi.RewardVideoData;
import com.lorneren.openapi.RewardVideoInfo;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardedAdJobTest extends JobTest {

    @Test
    public void loadedAdPlaysToItsReward() throws Exception {
        login();
        // A copy-on-write list, so the test thread can poll it while callbacks add to it.
        List<String> seen = new CopyOnWriteArrayList<>();
        RewardVideoCallback callback = new RewardVideoCallback() {
            @Override
            public void onRewardedAdLoaded() {
                seen.add("loaded");
            }

            @Override
            public void onRewardedAdLoadFailed(ErrorInfo errorInfo) {
                seen.add("load failed " + errorInfo);
            }

            @Override
            public void onRewardedAdPlayFailed(ErrorInfo errorInfo) {
                seen.add("play failed " + errorInfo);
            }

            @Override
            public void onRewardedAdSkipped() {
                seen.add("skipped");
            }

            @Override
            public void onRewardedAdPlayFinished(RewardVideoData data) {
                seen.add("finished " + data.getAdUnitId());
            }
        };
        RewardVideoInfo info = new RewardVideoInfo();
        info.setAdUnitId("reward-unit");
        info.setAdSceneTag("shop");
        SDKManager.getInstance().loadRewardedAd(host.activity, info, callback);
        // Show is called only once a successful load has been reported.
        assertTrue(UnityHost.await(() -> seen.contains("loaded")));
        SDKManager.getInstance().showRewardedAd(host.activity, info, callback);
        // Needs at least three entries: "loaded" plus two from showing the ad.
        UnityHost.await(() -> seen.size() > 2);
        // The last entry must be the finish for this unit. The whole list is the failure message.
        assertEquals(seen.toString(), "finished reward-unit", seen.get(seen.size() - 1));
    }
}
