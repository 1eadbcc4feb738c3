package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;

import com.lorneren.open.AppInfo;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;

public class AppInfoJobTest extends JobTest {

    @Test
    public void appInfoDescribesTheSdkAndDevice() throws Exception {
        init();
        AppInfo info = SDKManager.getInstance().getAppInfo(host.activity);
        assertEquals("5.4.2", info.getSdkVersionName());
        assertEquals("mobile", info.getNetworkType());
        assertEquals("10001", SDKManager.getInstance().getAppId());
        assertEquals("5.4.2", SDKManager.getInstance().getSdkVersionName());
    }
}
