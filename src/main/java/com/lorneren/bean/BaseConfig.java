/*
 * Abstract base for configuration objects that carry an integer version, a sub-version and a CDN
 * string, plus a mutable local-config flag. Subclasses supply toJson, and toJsonString turns its
 * result into text, giving an empty string when toJson returns null. parseDomains is a shared
 * helper that turns a JSON array of domain entries into a map keyed by each entry's id, for
 * subclasses to keep.
 */
package com.lorneren.bean;

import com.lorneren.util.CollectionUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseConfig {
    /**
     * Public string keys open to any caller; VERSION also serves as the JSON key for the version
     * number in subclasses.
     */
    public static final String INIT = "init";
    public static final String LOGIN = "login";
    public static final String PAY = "pay";

    public static final String GET_IP = "get_ip";
    public static final String DO_PING = "do_ping";
    public static final String AREA = "area";
    public static final String LOG = "log";
    public static final String API = "api";
    public static final String GLOBAL = "global";
    public static final String VERSION = "version";

    /**
     * Protected JSON field names that subclasses use when reading and writing their JSON form.
     */
    protected static final String SUB_VERSION = "subVersion";

    protected static final String CDN = "cdn";

    protected final int version;
    protected final int subVersion;
    protected final String cdn;

    /**
     * Not set by the constructor; it defaults to false and is changed afterwards through the
     * chaining setter.
     */
    protected boolean localConfig = false; //是否本地配置

    public BaseConfig(int version, int subVersion, String cdn) {
        this.version = version;
        this.subVersion = subVersion;
        this.cdn = cdn;
    }

    public String getCdn() {
        return cdn;
    }

    public int getSubVersion() {
        return subVersion;
    }

    public int getVersion() {
        return version;
    }

    public boolean isLocalConfig() {
        return localConfig;
    }

    public BaseConfig setLocalConfig(boolean localConfig) {
        this.localConfig = localConfig;
        return this;
    }

    /**
     * Returns false here; a subclass that holds domain entries overrides it to return true.
     */
    public boolean isDomainConfig() {
        return false;
    }

    public abstract JSONObject toJson();

    public String toJsonString() {
        JSONObject json = toJson();
        if (null == json) {
            return "";
        }
        return json.toString();
    }

    /**
     * Entries that DomainInfo.fromJson turns into null are skipped. The LinkedHashMap keeps array
     * order, and a later entry with an id already present replaces the earlier value but keeps its
     * first position. When CollectionUtils.isNotEmpty rejects the array, the result is an empty
     * map, not null.
     */
    protected static Map<String, DomainInfo> parseDomains(JSONArray array) {
        Map<String, DomainInfo> domains = new LinkedHashMap<>();
        if (CollectionUtils.isNotEmpty(array)) {
            for (int i = 0; i < array.length(); i++) {
                DomainInfo info = DomainInfo.fromJson(array.optJSONObject(i));
                if (null !=info ) {
                    domains.put(info.getId(), info);
                }
            }
        }
        return domains;
    }

}
