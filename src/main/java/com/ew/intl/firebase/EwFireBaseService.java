/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages are only logged with their data
 * and notification payloads. Each new registration token is logged and then forwarded to AppsFlyer
 * as the uninstall-tracking token.
 */
package com.ew.intl.firebase;

import com.appsflyer.AppsFlyerLib;
import com.ew.intl.util.LogUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class EwFireBaseService extends FirebaseMessagingService {

    private static final String TAG = LogUtils.buildTag("EwFireBaseService");

    public EwFireBaseService() {
        super();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.logInfo(TAG, "remoteMessage: " + remoteMessage.getData() + ", notification: " + remoteMessage.getNotification());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        LogUtils.logInfo(TAG, "onNewToken: " + s);
        // Passes on the refreshed token so that AppsFlyer's uninstall measurement uses the current
        // one.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
    }
}
