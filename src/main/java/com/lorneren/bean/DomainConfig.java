/*
 * Configuration that adds a map of domain entries to the base version, sub-version and CDN fields,
 * and reads and writes it as JSON. parse and fromJson build an instance from text or from a
 * JSONObject, using the base class's parseDomains for the "domain" array. toJson writes the same
 * keys back, so the two round-trip. getDomain looks up one entry by its id.
 */
package com.lorneren.bean;

import com.lorneren.util.CollectionUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DomainConfig extends BaseConfig {
    private static final String DOMAIN_KEY = "domain";

    /**
     * Owned copy: the constructor copies entries into it, so later changes to the caller's map do
     * not reach this one.
     */
    private final Map<String, DomainInfo> domains = new LinkedHashMap<>();

    public DomainConfig(int version, int subVersion, String cdn, Map<String, DomainInfo> domains) {
        super(version, subVersion, cdn);
        if (CollectionUtils.isNotEmpty(domains)) {
            this.domains.putAll(domains);
        }
    }

    /**
     * Any exception, malformed JSON included, is swallowed, and the method returns null.
     */
    public static DomainConfig parse(String jsonString) {
        try {
            return fromJson(new JSONObject(jsonString));
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

    public DomainInfo getDomain(String key) {
        return domains.get(key);
    }

    /**
     * Returns null instead of a partial object if any put throws. The domain array follows the
     * map's insertion order.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(VERSION, version);
            json.put(SUB_VERSION, subVersion);
            json.put(CDN, cdn);

            JSONArray domains = new JSONArray();
            for (Map.Entry<String, DomainInfo> entry : this.domains.entrySet()) {
                domains.put(entry.getValue().toJson());
            }
            json.put(DOMAIN_KEY, domains);
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    @Override
    public String toString() {
        // The labels "cdnUrl" and "isLocalConfig" differ from the JSON keys, and the domain map is
        // appended through its own toString.
        return new StringBuilder().append("\"").append("DomainConfigV1").append("\":{")
                .append("\"").append(VERSION).append("\":").append(version)
                .append(",")
                .append("\"").append(SUB_VERSION).append("\":").append(subVersion)
                .append(",")
                .append("\"").append("cdnUrl").append("\":")
                    .append("\"").append(cdn).append("\"")
                    .append(",")
                .append("\"").append("isLocalConfig").append("\":").append(localConfig)
                .append(",")
                .append("\"").append("domains").append("\":").append(domains)
                .append("}").toString();
    }

    public static DomainConfig fromJson(JSONObject data) {
        if (null == data) {
            return null;
        }
        // Missing keys fall back to version 1, sub-version 0 and an empty CDN string. For example,
        // {"version":3} gives version 3, sub-version 0 and cdn "".
        int version = data.optInt(VERSION, 1);
        int subVersion = data.optInt(SUB_VERSION, 0);
        String cdn = data.optString(CDN);

        Map<String, DomainInfo> domains = parseDomains(data.optJSONArray(DOMAIN_KEY));

        return new DomainConfig(version, subVersion, cdn, domains);
    }

    @Override
    public boolean isDomainConfig() {
        return true;
    }

}
