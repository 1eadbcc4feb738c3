/*
 * Holds the SDK's domain configuration in a lazily created singleton. On construction it takes the
 * config cached in preferences, or else one read from a bundled file and marked local; the global
 * debug flag picks the key and path. Lookups choose a host from the biz center, taken from server
 * data in the global region or from SdkConfig, and resolve a DomainInfo per channel.
 * refreshDomainConfig downloads a newer config from the CDN named in the local file, stores it and
 * can swap it in. requestServerData reuses or fetches server data for the global region.
 */
package com.lorneren.logic;

import android.content.Context;
import android.text.TextUtils;

import com.lorneren.api.ApiCallback;
import com.lorneren.api.SdkApi;
import com.lorneren.bean.BaseConfig;
import com.lorneren.bean.DomainConfig;
import com.lorneren.bean.DomainConfig2;
import com.lorneren.bean.DomainInfo;
import com.lorneren.bean.ServerData;
import com.lorneren.bigdata.behaviour.BehaviourManager;
import com.lorneren.bigdata.event.BigDataEventManager;
import com.lorneren.data.Constants;
import com.lorneren.data.DataManager;
import com.lorneren.net.RequestUtil;
import com.lorneren.open.Callback;
import com.lorneren.open.ErrorInfo;
import com.ew.commonlogsdk.util.FileUtils;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.MainThreadExecutor;
import com.lorneren.util.PreferenceUtils;
import com.lorneren.util.StringUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DomainConfigManager {
    private static final String TAG = LogUtils.makeTag(DomainConfigManager.class.getName());
    private BaseConfig domainConfig;
    /**
     * Per-key retry counters; an absent key reads as 0, and the map is emptied when a reloading
     * refresh succeeds.
     */
    private final Map<String, Integer> retryCounts = new ConcurrentHashMap<>();
    /**
     * Guards refreshDomainConfig so a call made while a refresh is pending does nothing; reset at
     * the end of the posted task.
     */
    private boolean refreshing;
    private boolean fallback = true;
    /**
     * Server data filled lazily by getServerData or set by requestServerData; stays null until one
     * of them finds data.
     */
    private ServerData serverData;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DomainConfigManager sInstance;

    private DomainConfigManager() {
        // Loaded eagerly, so the config is chosen once, when getInstance first runs, using the
        // debug flag at that moment.
        this.domainConfig = this.loadDomainConfig();
    }

    public static DomainConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (DomainConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new DomainConfigManager();
                }
            }
        }
        return sInstance;
    }

    private boolean isDevEnvironment() {
        // This debug flag selects every debug or release preference key and file path used below.
        return DataManager.getInstance().getGlobalData(SdkUtils.getCurrentContext()).isDebug();
    }

    private boolean isGlobalRegion() {
        // Lowered before comparing, so a biz center of "Global" or "GLOBAL" also counts as the
        // global region.
        String bizCenter = SdkConfig.getInstance().getBizCenter().toLowerCase();
        return !TextUtils.isEmpty(bizCenter) && TextUtils.equals("global", bizCenter);
    }

    // Cached config first, otherwise the bundled local one
    private BaseConfig loadDomainConfig() {
        BaseConfig domainConfig = this.readCachedDomainConfig();
        if (domainConfig != null){
            return domainConfig;
        }
        domainConfig = this.readLocalDomainConfig();
        // The local flag is set only on this path, not on a config taken from the cache here.
        domainConfig.setLocalConfig(true);
        return domainConfig;
    }

    /**
     * Host for lookups in the held config: empty when it reports isDomainConfig, the server data's
     * biz center in the global region, otherwise SdkConfig's biz center.
     */
    public String getDomain() {
        if (this.domainConfig.isDomainConfig()) {
            return "";
        } else if (this.isGlobalRegion()) {
            ServerData data = this.getServerData();
            return data.getBizCenter();
        } else {
            return SdkConfig.getInstance().getBizCenter();
        }
    }

    /**
     * getServerData does not return null, so the primary value is the cp area id of the cached or
     * empty server data; the backup below uses the game area id the same way.
     */
    public String getPrimaryUrl() {
        ServerData data = this.getServerData();
        return data == null ? "" : data.getCpAreaId();
    }

    public String getBackupUrl() {
        ServerData data = this.getServerData();
        return data == null ? "" : data.getGameAreaId();
    }

    /**
     * Fills the cache from SdkUtils on first use; when nothing is stored it returns a new empty
     * ServerData without caching it, so the next call asks SdkUtils again.
     */
    public ServerData getServerData() {
        if (this.serverData == null) {
            this.serverData = SdkUtils.getServerData();
        }
        return this.serverData == null ? new ServerData() : this.serverData;
    }

    public DomainInfo getChannelConfig(String channelId) {
        return this.getDomainEntry(this.getDomain(), channelId);
    }

    BaseConfig getDomainConfig() {
        return domainConfig;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public int getRetryCount(String key) {
        Integer count = this.retryCounts.get(key);
        return count == null ? 0 : count;
    }

    /**
     * Format is chosen by the JSON's version field: 1 parses as DomainConfig, anything else parses
     * as DomainConfig2, including a missing field read as -1. For example {"version":2} goes to
     * DomainConfig2.
     */
    private static BaseConfig parseDomainConfig(String json) {
        return JsonUtils.getInt(json, "version", -1) == 1 ? DomainConfig.parse(json) : DomainConfig2.parse(json);
    }

    private BaseConfig readLocalDomainConfig() {
        boolean dev = this.isDevEnvironment();
        // Debug runs read the device config path and release runs the regular one, matching the
        // preference keys used by the cache methods.
        String path = dev ? Constants.StoragePaths.dmDeviceConfPath : Constants.StoragePaths.dmConfPath;
        Context context = SdkUtils.getCurrentContext();
        String config = FileUtils.readConfigFile(context, path);
        BaseConfig baseConfig = parseDomainConfig(config);
        return baseConfig;
    }

    public void setRetryCount(String key, int count) {
        this.retryCounts.put(key, count);
    }

    private void clearRetryCounts() {
        this.retryCounts.clear();
    }

    private BaseConfig readCachedDomainConfig() {
        boolean dev = this.isDevEnvironment();
        // Separate keys keep debug and release caches apart, so a change of the debug flag does
        // not read the other mode's config.
        String key = dev ? "DomainConfigDev_V2" : "DomainConfig_V2";
        String json = PreferenceUtils.getString(key);
        return parseDomainConfig(json);
    }

    private void saveDomainConfig(BaseConfig config) {
        if (config != null) {
            boolean dev = this.isDevEnvironment();
            String key = dev ? "DomainConfigDev_V2" : "DomainConfig_V2";
            // Stored as the config's own JSON so readCachedDomainConfig parses it back through the
            // same version check.
            PreferenceUtils.putString(key, config.toJsonString());
        }
    }

    public void clearDomainConfigCache() {
        boolean dev = this.isDevEnvironment();
        String key = dev ? "DomainConfigDev_V2" : "DomainConfig_V2";
        // Removes only the current mode's cache; the config already held in memory stays until it
        // is reloaded.
        PreferenceUtils.remove(key);
    }

    public DomainInfo getDomainEntry(String host, String channelId) {
        // The cast follows isDomainConfig: true means a DomainConfig looked up by channel only,
        // otherwise a DomainConfig2 looked up by host and channel.
        return this.domainConfig.isDomainConfig() ? ((DomainConfig)this.domainConfig).getDomain(channelId) : ((DomainConfig2)this.domainConfig).getDomain(host, channelId);
    }

    /**
     * Same host rule as getDomain, but judged on the given config instead of the held one.
     */
    public String getHostForConfig(BaseConfig config) {
        if (config.isDomainConfig()) {
            return "";
        } else if (this.isGlobalRegion()) {
            ServerData data = this.getServerData();
            return data.getBizCenter();
        } else {
            return SdkConfig.getInstance().getBizCenter();
        }
    }

    public DomainInfo getEntryForConfig(BaseConfig config, String channelId) {
        String host = this.getHostForConfig(config);
        return this.getEntryForHost(config, host, channelId);
    }

    public DomainInfo getEntryForHost(BaseConfig config, String host, String channelId) {
        return config.isDomainConfig() ? ((DomainConfig)config).getDomain(channelId) : ((DomainConfig2)config).getDomain(host, channelId);
    }

    public void refreshDomainConfig(final boolean reload) {
        // A second call while a refresh is pending returns at once; the flag is cleared only at
        // the end of the task, whether or not a file arrived.
        if (!this.refreshing) {
            this.refreshing = true;
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The CDN address comes from the bundled local config, not the cached one, so
                    // each refresh starts from the same source.
                    BaseConfig config = readLocalDomainConfig();
                    File dir = new File(SdkUtils.getCurrentContext().getCacheDir().getAbsolutePath() + File.separator + "supersdk");
                    File file = RequestUtil.downloadFile(config.getCdn(), dir.getAbsolutePath());

                    // A null file or a null parse leaves both the cache and the held config as
                    // they were.
                    if (file != null) {
                        BaseConfig downloaded = parseDomainConfig(FileUtils.readFile(file.getAbsolutePath(), "UTF-8").toString());
                        if (downloaded != null) {
                            // Saved before the two managers are initialised so that re-reading the
                            // cache hands them the downloaded config.
                            saveDomainConfig(downloaded);
                            BigDataEventManager.getInstance().onInit(readCachedDomainConfig());
                            BehaviourManager.getInstance().onInit(readCachedDomainConfig());
                            // Without reload the new config takes effect only through the cache on
                            // a later load; with reload, retry counts restart at 0 and the held
                            // config is replaced, now coming from the cache.
                            if (reload) {
                                clearRetryCounts();
                                domainConfig = loadDomainConfig();
                            }
                        }
                    }

                    refreshing = false;
                }
            });
        }

    }

    private DomainConfigManager setServerData(ServerData data) {
        this.serverData = data;
        return this;
    }

    public void requestServerData(final Callback<ServerData> callback) {
        // Server data is only sought in the global region with no config or one that does not
        // report isDomainConfig; every other case succeeds at once with null.
        if (this.isGlobalRegion()) {
            if (this.domainConfig == null || !this.domainConfig.isDomainConfig()) {
                ServerData data = SdkUtils.getServerData();
                // Stored data is reused when StringUtils.isAllEmpty is false for its biz center
                // and game area id; otherwise the server list is requested.
                if (data != null && !StringUtils.isAllEmpty(data.getBizCenter(), data.getGameAreaId())) {
                    this.setServerData(data);
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } else {
                    SdkApi.getServerList(SdkUtils.getCurrentContext(), new ApiCallback<ServerData>() {
                        @Override
                        public void onSuccess(ServerData result) {
                            // Persisted through SdkUtils as well as held here, so a later call can
                            // take the stored branch without a request.
                            SdkUtils.saveServerData(result);
                            setServerData(result);
                            if (callback != null) {
                                callback.onSuccess(result);
                            }

                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            if (callback != null) {
                                callback.onFail(errorInfo);
                            }

                        }
                    });
                }
                // Returning here keeps the null success below from also reaching the callback.
                return;
            }
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
