package com.ew.intl;

import androidx.core.content.FileProvider;

import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;

/**
 * FileProvider subclass whose onCreate also gives the SDK its context early, since content
 * providers are created before Application.onCreate.
 */
public final class EwProvider extends FileProvider {

    @Override
    public boolean onCreate() {
        // getContext can be null at this point; setup is skipped and only FileProvider init runs.
        if (getContext() != null) {
            // set up the SDK context and config as soon as the provider is created
            SdkHelper.setCurrentContext(getContext());

            SdkConfig.getInstance(getContext());
        }

        return super.onCreate();
    }

}
