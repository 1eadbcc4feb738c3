package com.ew.intl.open;

import android.content.Context;

/**
 * Stand-in for the Naver Cafe community plug-in module (an outside module, not in this build), loaded by this
 * name. Opening the cafe is recorded in StandInPages.
 */
public class CafeClientFactory implements ICafeClientFactory {

    @Override
    public ICafeClient createClient() {
        return new ICafeClient() {
            @Override
            public void init(Context context, String clientId, String gameKey, int availabilitySetKey) {
            }

            @Override
            public void enableVideoRecord(Context context, boolean isActivate) {
            }

            @Override
            public void launchCafe(Context context) {
                StandInPages.opened.add("cafe");
            }
        };
    }
}
