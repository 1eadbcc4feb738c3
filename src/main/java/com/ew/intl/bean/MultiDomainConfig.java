/*
 * A configuration whose domains are split into named groups, each group mapping domain ids to
 * DomainInfo entries. fromJson reads the groups from an object under the key domains, one JSON
 * array per group. toJson writes the same shape back, and findDomain looks up an entry by group
 * name and id. It inherits isDomainFormat as false, unlike DomainConfig.
 */
package com.ew.intl.bean;

import com.ew.intl.util.CollectionUtil;
import com.ew.intl.util.StringUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiDomainConfig extends BaseConfig {

    private static final String DOMAINS_KEY = "domains";
    /**
     * Outer keys are trimmed group names in the order they were read, and the inner maps come from
     * parseDomains. The constructor copies only the outer map, so the inner maps are shared with
     * the caller.
     */
    private final Map<String, Map<String, DomainInfo>> domainGroups = new LinkedHashMap<>();

    public MultiDomainConfig(int version, int subVersion, String cdn, Map<String, Map<String, DomainInfo>> domainGroups) {
        super(version, subVersion, cdn);
        if(CollectionUtil.isNotEmpty(domainGroups))
            this.domainGroups.putAll(domainGroups);
    }


    public DomainInfo findDomain(String group, String id) {
        // Returns null before any lookup when StringUtils.isAnyEmpty reports either argument;
        // after that, null means the group or the id is absent.
        if (StringUtils.isAnyEmpty(new CharSequence[]{group, id})) {
            return null;
        }

        Map<String, DomainInfo> map = domainGroups.get(group);
        return map == null ? null : map.get(id);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(VERSION, version);
            json.put(SUB_VERSION, subVersion);
            json.put(CDN, cdn);
            JSONObject domainGroups = new JSONObject();
            // The qualified name reaches the field, because the local JSONObject above shadows it.
            for (Map.Entry<String, Map<String, DomainInfo>> entry : MultiDomainConfig.this.domainGroups.entrySet()) {
                Map<String, DomainInfo> map = entry.getValue();
                JSONArray domainArr = new JSONArray();
                for (Map.Entry<String, DomainInfo> infoEntry : map.entrySet()) {
                    domainArr.put(infoEntry.getValue().toJson());
                }
                domainGroups.put(entry.getKey(), domainArr);
            }
            json.put(DOMAINS_KEY, domainGroups);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure discards the whole result as null, which toJsonString turns into an
            // empty string.
            json = null;
        }
        return json;
    }

    public static MultiDomainConfig fromJsonString(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return fromJson(jsonObject);
        } catch (Exception e) {
            return null;
        }
    }

    public static MultiDomainConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Unlike DomainConfig, a missing version here falls back to 0, not 1; subVersion falls
        // back to 0 and cdn to an empty string.
        int version = json.optInt(VERSION);
        int subVersion = json.optInt(SUB_VERSION, 0);
        String cdn = json.optString(CDN);
        Map<String, Map<String, DomainInfo>> domainGroups = new LinkedHashMap<>();
        JSONObject domainGroupsObject = json.optJSONObject(DOMAINS_KEY);
        if(domainGroupsObject != null) {
            Iterator<String> groupKeys = domainGroupsObject.keys();
            while (groupKeys.hasNext()) {
                // Keys are trimmed when stored; the lookup uses the key as it stands.
                String rawKey = groupKeys.next();
                String key = rawKey.trim();
                JSONArray domainsArray = domainGroupsObject.optJSONArray(rawKey);
                if(domainsArray != null) {
                    Map<String, DomainInfo> domains = parseDomains(domainsArray);
                    // Two raw keys that trim to the same name, such as " eu" and "eu", end up as
                    // one group, with the one read later replacing the other. Values that are not
                    // arrays are skipped.
                    domainGroups.put(key, domains);
                }
            }
        }
        return new MultiDomainConfig(version, subVersion, cdn, domainGroups);
    }

}
