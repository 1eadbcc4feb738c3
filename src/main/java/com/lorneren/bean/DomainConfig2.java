/*
 * Holds domain settings in two levels, a type name mapping to entries keyed within that type, plus
 * version, sub-version and cdn values kept by BaseConfig. parse turns raw text into a JSONObject
 * for fromJson, which runs each type's array through parseDomains and hands the result to the
 * constructor. getDomain looks an entry up by type and key, and toJson writes the structure back
 * as a domains object where each type holds an array.
 */
package com.lorneren.bean;

import com.lorneren.util.CollectionUtils;
import com.lorneren.util.StringUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 域名配置，新版本
 */
public class DomainConfig2 extends BaseConfig {

    private static final String KEY_DOMAINS                    = "domains";
    /** 域名信息 */
    private final Map<String, Map<String, DomainInfo>> domainMap = new LinkedHashMap<>();

    public DomainConfig2(int version, int subVersion, String cdn, Map<String, Map<String, DomainInfo>> domainMap) {
        super(version, subVersion, cdn);

        // Entries are copied into this instance's own outer map, so later changes to the caller's
        // outer map do not reach it, though the inner maps are the same objects.
        if (CollectionUtils.isNotEmpty(domainMap)) {
            this.domainMap.putAll(domainMap);
        }
    }

    public DomainInfo getDomain(String type, String key) {
        if (StringUtils.isAnyEmpty(type, key)) {
            // 数据错误，返回null
            return null;
        }

        DomainInfo domainInfo = null;

        // A missing type or a missing key inside that type both give null, the same as empty
        // arguments.
        Map<String, DomainInfo> map = domainMap.get(type);
        if (map != null) {
            domainInfo = map.get(key);
        }

        return domainInfo;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", version);
            json.put("subVersion", subVersion);
            json.put("cdn", cdn);

            JSONObject domains = new JSONObject();
            for (Map.Entry<String, Map<String, DomainInfo>> domainEntry : domainMap.entrySet()) {
                Map<String, DomainInfo> value = domainEntry.getValue();
                JSONArray infoArray = new JSONArray();
                // Only the inner map's values are written; its keys do not appear in the output
                // array.
                for (Map.Entry<String, DomainInfo> infoEntry : value.entrySet()) {
                    DomainInfo info = infoEntry.getValue();
                    infoArray.put(info.toJson());
                }
                domains.put(domainEntry.getKey(), infoArray);
            }
            json.put(KEY_DOMAINS, domains);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure discards the partly built object and the caller gets null.
            json = null;
        }
        return json;
    }

    @Override
    public String toString() {
        // The map prints through Map.toString and the cdn is labelled cdnUrl, so this text does
        // not follow the toJson layout.
        return "\"DomainConfigV2\":" + "{" +
                "\"version\":" + version +
                ",\"subVersion\":" + subVersion +
                ",\"cdnUrl\":\"" + cdn + "\"" +
                ",\"isLocalConfig\":" + localConfig +
                ",\"domains\":" + domainMap +
                "}";
    }

    public static DomainConfig2 parse(String json) {
        DomainConfig2 domainConfig = null;

        try {
            domainConfig = fromJson(new JSONObject(json));
        } catch (Exception e) {
            // Malformed text or any exception while parsing gives null.
            return null;
        }

        return domainConfig;
    }

    public static DomainConfig2 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Missing version and subVersion default to 0 and a missing cdn to the empty string, as
        // the JSONObject opt methods return.
        int version = json.optInt("version");
        int subVersion = json.optInt("subVersion", 0);
        String cdn = json.optString("cdn");

        Map<String, Map<String, DomainInfo>> domainMap = new LinkedHashMap<>();                      // 域名信息
        JSONObject domainsJson = json.optJSONObject(KEY_DOMAINS);
        if (domainsJson != null) {
            Iterator<String> types = domainsJson.keys();
            while (types.hasNext()) {
                // The trimmed name is also used to fetch the array, so a key with surrounding
                // spaces only matches a value stored under the trimmed name.
                String type = types.next().trim();

                JSONArray typeArray;
                // Types whose value is not a JSON array are dropped rather than stored empty.
                if ((typeArray = domainsJson.optJSONArray(type)) == null) {
                    continue;
                }

                // A repeated trimmed type name replaces the earlier entry.
                domainMap.put(type, parseDomains(typeArray));
            }
        }

        return new DomainConfig2(version, subVersion, cdn, domainMap);
    }


}
