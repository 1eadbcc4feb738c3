/*
 * Routes a share request by content type. Text and image go to FacebookManager.shareContent, links
 * go to shareByIndex, and video, other and unknown types end the request by calling the listener's
 * onCancel on the main thread.
 */
package com.ew.intl.logic;

import android.app.Activity;

import com.ew.intl.facebook.FacebookManager;
import com.ew.intl.open.ShareListener;

public class ShareDispatcher {

    private static final int SHARE_TEXT  = 0;
    private static final int SHARE_IMAGE = 1;
    private static final int SHARE_LINK  = 2;
    private static final int SHARE_VIDEO = 3;
    private static final int SHARE_OTHER = 4;

    /**
     * Only contentType chooses the route; platformCode, shareData and imageBytes are forwarded
     * only as each route takes them.
     */
    public static void share(Activity activity, int contentType, int platformCode, String shareData, byte[] imageBytes, ShareListener callback) {
        switch (contentType) {
            case SHARE_TEXT:
            case SHARE_IMAGE:
                shareToFacebook(activity, platformCode, shareData, imageBytes, callback);
                break;
            case SHARE_LINK:
                shareByIndex(activity, platformCode, callback);
                break;
            case SHARE_VIDEO:
            case SHARE_OTHER:
            default:
                notifyCancel(callback);
                break;
        }
    }

    private static void shareToFacebook(Activity activity, int contentType, String content, byte[] imageBytes, ShareListener callback) {
        FacebookManager.getInstance().shareContent(activity, contentType, content, imageBytes, callback);
    }

    private static void shareByIndex(Activity activity, int platformCode, ShareListener callback) {

    }

    /**
     * A null callback makes this a no-op; otherwise onCancel runs on the main thread, inline if
     * the caller is already there.
     */
    private static void notifyCancel(final ShareListener callback) {
        if (callback != null) {
            SdkHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onCancel();
                }
            });
        }
    }
}
