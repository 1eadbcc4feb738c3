/*
 * A configuration holding one flat set of domains keyed by id. fromJsonString and fromJson build
 * it from JSON with the keys version, subVersion, cdn and domain. toJson writes the same keys
 * back, and getDomain looks up one DomainInfo by its id.
 */
package com.ew.intl.bean;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ew.intl.util.CollectionUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DomainConfig extends BaseConfig {

    private static final String DOMAIN_KEY = "domain";

    /**
     * Filled by copying the constructor argument, so later changes to the caller's map are not
     * seen here; the DomainInfo objects themselves are shared.
     */
    private final Map<String, DomainInfo> domainMap = new LinkedHashMap<>();

    public DomainConfig(int version, int subVersion, String cdn, Map<String, DomainInfo> domainMap) {
        super(version, subVersion, cdn);
        if (CollectionUtil.isNotEmpty(domainMap))
            this.domainMap.putAll(domainMap);
    }

    public static DomainConfig fromJsonString(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return fromJson(jsonObject);
        } catch (Exception e) {
            // Any failure, including null or malformed text, yields null instead of an exception.
            return null;
        }
    }

    public DomainInfo getDomain(String id) {
        return domainMap.get(id);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(VERSION, version);
            json.put(SUB_VERSION, subVersion);
            json.put(CDN, cdn);
            JSONArray domainArr = new JSONArray();
            for (Map.Entry<String, DomainInfo> entry : domainMap.entrySet()) {
                domainArr.put(entry.getValue().toJson());
            }
            json.put(DOMAIN_KEY, domainArr);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the whole result becomes null, which toJsonString turns into an
            // empty string.
            json = null;
        }
        return json;
    }

    public static DomainConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Missing fields fall back to version 1, subVersion 0 and an empty cdn string.
        int version = json.optInt(VERSION, 1);
        int subVersion = json.optInt(SUB_VERSION, 0);
        String cdn = json.optString(CDN);
        Map<String, DomainInfo> map = parseDomains(json.optJSONArray(DOMAIN_KEY));
        return new DomainConfig(version, subVersion, cdn, map);
    }

    @Override
    public boolean isDomainFormat() {
        return true;
    }
}
