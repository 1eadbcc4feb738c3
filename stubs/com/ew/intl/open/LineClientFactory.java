package com.ew.intl.open;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the LINE login (a sign-in service) plug-in module (an outside module, not in this build), loaded by this
 * name. A login answers at once with a new LINE user.
 */
public class LineClientFactory implements ILineClientFactory {

    @Override
    public ILineClient createClient() {
        return new ILineClient() {
            @Override
            public void login(Activity activity, Callback<LineUserData> callback) {
                String id = "U" + UUID.randomUUID().toString().replace("-", "");
                callback.onSuccess(new LineUserData("LINE user", id, UUID.randomUUID().toString()));
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        };
    }
}
