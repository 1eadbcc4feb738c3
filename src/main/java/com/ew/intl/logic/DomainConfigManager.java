/*
 * Keeps the domain configuration in a process-wide singleton and answers domain lookups from it.
 * On construction it uses the copy saved through BehaviourLogger, or a bundled asset when no saved
 * copy parses. refresh downloads a newer configuration from the CDN address named in the bundled
 * asset and saves it. Debug mode, read from the global data, selects a separate asset and storage
 * key, so debug and release configurations stay apart. A separate map holds integer counts per
 * name and is cleared when a refresh replaces the live configuration.
 */
package com.ew.intl.logic;

import android.content.Context;

import com.ew.intl.bean.BaseConfig;
import com.ew.intl.bean.DomainConfig;
import com.ew.intl.bean.DomainInfo;
import com.ew.intl.bean.MultiDomainConfig;
import com.ew.intl.data.DataConfig;
import com.ew.intl.data.DataManager;
import com.ew.intl.util.BehaviourLogger;
import com.ew.intl.util.FileUtil;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ThreadPool;
import com.ew.intl.util.net.HttpClient;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DomainConfigManager {
    private static final String TAG = LogUtils.buildTag(DomainConfigManager.class.getName());
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile DomainConfigManager instance;

    /**
     * A concurrent map lets counts be read and written from different threads, and a name that is
     * absent reads as 0.
     */
    private final Map<String, Integer> cache = new ConcurrentHashMap<>();
    private BaseConfig config;
    /**
     * Stops refresh from starting a second download while one is running. It is set on the
     * caller's thread and cleared on the pool thread when the task ends.
     */
    private boolean updating;

    private DomainConfigManager() {
        config = loadConfig();
    }

    public static DomainConfigManager getInstance() {
        if (instance == null) {
            synchronized (DomainConfigManager.class) {
                if (instance == null) {
                    instance = new DomainConfigManager();
                }
            }
        }
        return instance;
    }

    private BaseConfig getConfig() {
        return config;
    }

    public int getCount(String name) {
        Integer cnt = cache.get(name);
        if (cnt == null) {
            return 0;
        }
        return cnt;
    }

    public void setCount(String name, int cnt) {
        cache.put(name, cnt);
    }

    private void clearCache() {
        cache.clear();
    }

    public DomainInfo getDomainInfo(String key) {
        // The concrete config type picks the lookup: the single-domain form looks up by key alone,
        // while the multi-domain form also uses the country from the current global data.
        if (getConfig().isDomainFormat()) {
            DomainConfig config = (DomainConfig) this.config;
            return config.getDomain(key);
        }
        return ((MultiDomainConfig) this.config).findDomain(DataManager.getInstance().getCurrentGlobalData().getCountry(), key);
    }

    public void refresh(final boolean clearExist) {

        if (updating) {
            return;
        }

        updating = true;

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // The bundled default is read only to get the CDN address, even when a cached
                // config is the live one.
                BaseConfig tmp = loadDefaultConfig();

                File cache = new File(SdkHelper.getCurrentContext().getCacheDir().getAbsolutePath() + File.separator + "configcache");

                File config = HttpClient.downloadFile(tmp.getCdn(), cache.getAbsolutePath());

                if (config != null) {

                    String sub = FileUtil.readFile(config.getAbsolutePath(), "UTF-8").toString();

                    tmp = parseConfig(sub);

                    if (tmp != null) {

                        // The downloaded config is always saved, but it replaces the live config
                        // only when clearExist is true. Otherwise the saved copy is picked up by a
                        // later loadConfig on construction.
                        saveConfig(tmp);

                        if (clearExist) {
                            clearCache();
                            // Counts are cleared first, and the reload goes through loadConfig,
                            // which now finds the copy just saved.
                            DomainConfigManager.this.config = loadConfig();
                        }
                    }
                }

                updating = false;
            }
        });
    }

    private static BaseConfig parseConfig(String content) {
        // version 1 uses the single-domain format
        int version = JsonUtils.getIntFromJson(content, "version", -1);
        // A missing version reads as -1, so any value other than exactly 1 is parsed as
        // MultiDomainConfig.
        if (version == 1) {
            return DomainConfig.fromJsonString(content);
        }
        return MultiDomainConfig.fromJsonString(content);
    }

    private BaseConfig loadConfig() {
        BaseConfig config = loadCachedConfig();
        if (config == null) {
            config = loadDefaultConfig();
            // Only the bundled fallback is forced on; a cached config keeps its own enabled state.
            config.setEnabled(true);
        }
        return config;
    }

    private BaseConfig loadDefaultConfig() {
        Context context = SdkHelper.getCurrentContext();

        String content = FileUtil.readAsset(context, isDevMode() ? DataConfig.CacheDirs.DM_DETAIL_CONFIG_PATH : DataConfig.CacheDirs.DM_CONFIG_PATH);

        return parseConfig(content);
    }

    private BaseConfig loadCachedConfig() {
        // The key depends on debug mode and matches the one chosen in saveConfig and
        // clearLocalConfig.
        String content = BehaviourLogger.getString(isDevMode() ? "DomainConfigDev_V2" : "DomainConfig_V2");
        return parseConfig(content);
    }

    private boolean isDevMode() {
        return DataManager.getInstance().obtainGlobalData(SdkHelper.getCurrentContext()).isDebug();
    }

    private void saveConfig(BaseConfig config) {
        if (config == null) {
            return;
        }
        BehaviourLogger.putString(isDevMode() ? "DomainConfigDev_V2" : "DomainConfig_V2", config.toJsonString());
    }

    public void clearLocalConfig() {
        BehaviourLogger.remove(isDevMode() ? "DomainConfigDev_V2" : "DomainConfig_V2");
    }

}
