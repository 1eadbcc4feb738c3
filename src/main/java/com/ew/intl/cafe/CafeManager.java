/*
 * Wraps an optional cafe client and forwards launch and setup calls to it only when that client
 * exists. The singleton constructor builds the client through a factory class that is instantiated
 * by reflection from its name. If reflection or the factory yields no client, every public call
 * does nothing. init reads client credentials, the cafe id and the video-record flag from
 * SdkConfig and passes them to the client.
 */
package com.ew.intl.cafe;

import android.content.Context;

import com.ew.intl.logic.SdkConfig;
import com.ew.intl.open.ICafeClient;
import com.ew.intl.open.ICafeClientFactory;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;
import com.ew.intl.util.reflect.ReflectUtil;

public class CafeManager {

    private static final String TAG = LogUtils.buildTag(CafeManager.class.getName());
    /**
     * If reflection returns null for this name, client stays null and the manager stays inert.
     */
    private static final String FACTORY_CLASS_NAME = "com.ew.intl.open.CafeClientFactory";

    private ICafeClient client;

    private CafeManager() {
        ICafeClientFactory factory = ReflectUtil.newInstance(FACTORY_CLASS_NAME, ICafeClientFactory.class);
        if (factory != null) {
            client = factory.createClient();
        }
    }

    private static volatile CafeManager instance;

    /**
     * Double-checked locking; the volatile field makes a fully constructed instance visible to
     * other threads.
     */
    public static CafeManager getInstance() {
        if (instance == null) {
            synchronized (CafeManager.class) {
                if (instance == null) {
                    instance = new CafeManager();
                }
            }
        }
        return instance;
    }

    private boolean isAvailable() {
        return client != null;
    }

    /**
     * launch cafe page
     *
     * @param activity activity
     */
    public void launchCafe(Context activity) {
        if (isAvailable()) {
            client.launchCafe(activity);
        }
    }

    /**
     * init data
     *
     * @param context context
     */
    public void init(Context context) {
        if (isAvailable()) {
            String clientId = SdkConfig.getInstance().getCafeClientId();
            String clientSecret = SdkConfig.getInstance().getCafeClientSecret();
            // The config holds the id as a string, while the client takes an int.
            int cafeId = NumberUtils.parseIntOrZero(SdkConfig.getInstance().getCafeId());
            client.init(context, clientId, clientSecret, cafeId);
            // Video recording is configured straight after init, with the same context.
            client.enableVideoRecord(context, SdkConfig.getInstance().isEnableCafeVideoRecord());
        }
    }
}
