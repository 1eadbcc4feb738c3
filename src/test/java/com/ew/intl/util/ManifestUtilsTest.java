package com.ew.intl.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManifestUtilsTest {

    @Test
    public void readsMetaDataFromTheManifestAndFallsBackWhenMissing() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, ManifestUtils.getMetaInt(context, "EW_DEVICE_CODE_TYPE", 0));
        assertEquals("1", ManifestUtils.getMetaString(context, "EW_DEVICE_CODE_TYPE"));
        assertEquals(7, ManifestUtils.getMetaInt(context, "NOT_IN_THE_MANIFEST", 7));
        assertEquals("", ManifestUtils.getMetaString(context, "NOT_IN_THE_MANIFEST"));
    }
}
