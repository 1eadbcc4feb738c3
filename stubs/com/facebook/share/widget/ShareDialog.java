package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's share dialog (not on this build): a share is recorded in
 * {@link #shared} and answered as posted.
 */
public class ShareDialog {

    public static final List<String> shared = Collections.synchronizedList(new ArrayList<String>());

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        // Always true; the SDK checks the device can show this content.
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        shared.add(String.valueOf(content));
        if (callback != null) {
            callback.onSuccess(new Sharer.Result("post" + shared.size()));
        }
    }
}
