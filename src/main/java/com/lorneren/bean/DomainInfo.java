/*
 * Describes one domain entry as an id plus an ordered list of URLs, converting to and from a JSON
 * object with keys id and url. fromJson keeps only non-empty URL strings and builds the entry
 * through the two-argument constructor, and toJson writes the id and the list back as an array.
 */
package com.lorneren.bean;

import com.lorneren.util.CollectionUtils;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 域名信息，新版本
 */
public class DomainInfo {

    private static final String KEY_ID                    = "id";
    private static final String KEY_URL                   = "url";
    private final List<String> urls = new ArrayList<>();
    /** ID */
    private final String id;

    /**
     * The URL strings are copied into this instance's own list, so adding or removing URLs on
     * either entry leaves the other unchanged.
     */
    public DomainInfo(DomainInfo domainInfo) {
        this.id = domainInfo.id;
        if (CollectionUtils.isNotEmpty(domainInfo.getUrls())) {
            this.urls.addAll(domainInfo.getUrls());
        }
    }

    public String getId() {
        return id;
    }

    public List<String> getUrls() {
        // Returns the internal list itself, so callers can change this entry's URLs through it.
        return urls;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_ID, id);
            json.put(KEY_URL, new JSONArray(urls));
            return json;
        } catch (Exception e) {
            // Any failure while building gives null instead of a partial object.
            return null;
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static DomainInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        String id = JsonUtils.optString(json, KEY_ID);

        List<String> list = new ArrayList<>();
        JSONArray jsonArray = json.optJSONArray(KEY_URL);
        // A missing url key or empty array leaves the list empty; optString turns non-string items
        // into text and empty results are skipped.
        if (CollectionUtils.isNotEmpty(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String url = jsonArray.optString(i);
                if (StringUtils.isNotEmpty(url)) {
                    list.add(url);
                }
            }
        }

        return new DomainInfo(id, list);
    }

    public DomainInfo(String id, List<String> urls) {
        this.id = id;
        // Null or empty input leaves the list empty; otherwise elements are copied, so the
        // caller's list is not kept.
        if (CollectionUtils.isNotEmpty(urls)) {
            this.urls.addAll(urls);
        }
    }
}
