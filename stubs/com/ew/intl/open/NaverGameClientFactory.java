package com.ew.intl.open;

import android.app.Activity;

/**
 * Stand-in for the Naver game community plug-in module (an outside module, not in this build), loaded by this
 * name. Each page opened is recorded in StandInPages.
 */
public class NaverGameClientFactory implements INaverGameClientFactory {

    @Override
    public INaverGameClient createClient() {
        return new INaverGameClient() {
            @Override
            public void init(Activity activity, String consumerKey, String clientSecret, String clientName) {
            }

            @Override
            public void startBoard(Activity activity, int requestCd) {
                StandInPages.opened.add("naver board " + requestCd);
            }

            @Override
            public void startHome(Activity activity) {
                StandInPages.opened.add("naver home");
            }

            @Override
            public void startFeed(Activity activity, long requestCD, boolean isPrivate) {
                StandInPages.opened.add("naver feed " + requestCD);
            }

            @Override
            public void startSorry(Activity activity) {
                StandInPages.opened.add("naver sorry");
            }
        };
    }
}
