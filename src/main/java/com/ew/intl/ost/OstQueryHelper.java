/*
 * Lazily created singleton that holds one IOstQueryClient, made through a factory created by
 * reflection from com.ew.intl.open.OSTHelper, and forwards product list queries to it. If the
 * factory cannot be created, the constructor only logs a fatal message and queryClient stays null.
 */
package com.ew.intl.ost;

import android.app.Activity;

import com.ew.intl.hw.game.HwManager;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.IOstQueryClient;
import com.ew.intl.open.IOstQueryClientFactory;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.util.reflect.ReflectUtil;
import com.ew.intl.util.LogUtils;

import java.util.List;

/**
 * 商品查询类，单例模式
 */
public class OstQueryHelper {

    private static final String TAG = LogUtils.buildTag(OstQueryHelper.class.getName());

    private static final String HELPER_CLASS_NAME = "com.ew.intl.open.OSTHelper";

    private static volatile OstQueryHelper instance;

    private IOstQueryClient queryClient;

    private OstQueryHelper() {
        // Runs only on the first getInstance; the instance is cached even when no client was
        // created, so creation is not retried later.
        IOstQueryClientFactory factory = ReflectUtil.createInstance(HELPER_CLASS_NAME, IOstQueryClientFactory.class);
        if (factory != null) {
            queryClient = factory.createClient();
        } else {
            LogUtils.logFatal(TAG, "no client");
        }
    }

    /**
     * 实例化
     *
     * @return OstQueryHelper
     */
    public static OstQueryHelper getInstance() {
        if (instance == null) {
            synchronized (HwManager.class) {
                if (instance == null) {
                    instance = new OstQueryHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 查询商品列表
     *
     * @param act        Activity
     * @param ostSkuList 商品id列表
     * @param callback   回调
     */
    public void querySkuDetails(Activity act, List<String> ostSkuList, SimpleCallback<List<EwSkuDetails>> callback) {
        // The activity, id list and callback pass through unchanged; when called from
        // OstPluginManager.querySkuDetails this runs on the main thread.
        queryClient.queryProductList(act, ostSkuList, callback);
    }

}
