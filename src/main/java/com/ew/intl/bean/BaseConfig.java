/*
 * Shared base for the domain configurations. It fixes the version, sub-version and CDN string at
 * construction and keeps a mutable enabled flag. It offers parseDomains, which subclasses use to
 * turn a JSON array of domain objects into an id-keyed map. Subclasses supply toJson, which
 * toJsonString wraps, and isDomainFormat returns true only where a subclass overrides it.
 */
package com.ew.intl.bean;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ew.intl.util.CollectionUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseConfig {

    public static final String INIT = "init";
    public static final String LOGIN = "login";
    public static final String PAY = "pay";
    public static final String PLAT = "plat";
    public static final String GET_IP = "get_ip";

    public static final String DO_PING = "do_ping";
    public static final String AREA = "area";
    public static final String LOG = "log";
    public static final String VERSION = "version";
    protected static final String SUB_VERSION = "subVersion";
    protected static final String CDN = "cdn";

    protected final int version;
    protected final int subVersion;
    protected final String cdn;
    /**
     * Only setEnabled changes it, and neither subclass's toJson writes it, so it does not survive
     * a round trip through JSON.
     */
    protected boolean enabled = false;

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

    public boolean isEnabled() {
        return enabled;
    }

    public String toJsonString() {
        JSONObject json = toJson();
        // A subclass's toJson returns null when serialization fails, so this gives an empty string
        // instead of throwing.
        return json == null ? "" : json.toString();
    }

    public BaseConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    protected static Map<String, DomainInfo> parseDomains(JSONArray domains) {
        // LinkedHashMap keeps the array order; a repeated id replaces the earlier entry's value
        // but keeps its first position.
        Map<String, DomainInfo> map = new LinkedHashMap<>();
        if (CollectionUtil.isNotEmpty(domains)) {
            for (int i = 0; i < domains.length(); i++) {
                // optJSONObject yields null for entries that are not objects, and fromJson passes
                // that null back, so such entries are skipped.
                DomainInfo domainInfo = DomainInfo.fromJson(domains.optJSONObject(i));
                if (domainInfo != null) {
                    map.put(domainInfo.getId(), domainInfo);
                }
            }
        }
        return map;
    }

    public abstract JSONObject toJson();
    public boolean isDomainFormat() {
        return false;
    }
}
