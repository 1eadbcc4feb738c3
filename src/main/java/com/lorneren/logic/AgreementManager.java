package com.lorneren.logic;

import android.app.Activity;

import com.lorneren.open.AgreementListener;
import com.lorneren.open.SimpleCallback;
import com.lorneren.util.LogUtils;

/**
 * Holds init until the player has agreed to the channel's first-entry agreement.
 */
public class AgreementManager {

    private static final String TAG = LogUtils.makeTag("AgreementManager");
    private static final AgreementManager INSTANCE = new AgreementManager();

    private AgreementManager() {
    }

    public static AgreementManager getInstance() {
        return INSTANCE;
    }

    /**
     * The callback runs once the player agrees; a refusal leaves init where it is.
     */
    public void checkAgreement(Activity activity, final SimpleCallback<Void> callback) {
        SuperSdkManager.getInstance().showFirstEnterAgreement(activity, new AgreementListener() {
            @Override
            public void onAgree() {
                // null is the only value a SimpleCallback<Void> can carry.
                callback.callback(null);
            }

            @Override
            public void onDisagree() {
                LogUtils.logInfo(TAG, "agreement refused, init stops");
            }
        });
    }
}
