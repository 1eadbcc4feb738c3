/*
 * Describes one domain entry: an id plus an ordered list of URLs. fromJson reads it from an object
 * with the keys id and url and drops empty URL strings; toJson writes the same two keys back.
 */
package com.ew.intl.bean;

import com.ew.intl.util.CollectionUtil;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DomainInfo {

    private static final String ID_KEY = "id";
    private static final String URL_KEY = "url";
    private final String id;
    /**
     * getUrls hands out this list itself, so a caller that changes it changes this entry.
     */
    private final List<String> urls = new ArrayList<>();

    public DomainInfo(String id, List<String> urls) {
        this.id = id;
        if (CollectionUtil.isNotEmpty(urls))
            this.urls.addAll(urls);
    }

    /**
     * Copies the URL list into a new list so the two entries can change independently; the strings
     * themselves are shared.
     */
    public DomainInfo(DomainInfo another) {
        this.id = another.id;
        if (CollectionUtil.isNotEmpty(another.getUrls()))
            this.urls.addAll(another.getUrls());
    }

    public String getId() {
        return id;
    }

    public List<String> getUrls() {
        return urls;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(ID_KEY, id);
            json.put(URL_KEY, new JSONArray(urls));
            return json;
        } catch (Exception e) {
            // A failure here returns null rather than a partial object.
            return null;
        }
    }

    public static DomainInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        String id = JsonUtils.getString(json, ID_KEY);
        List<String> urls = new ArrayList<>();
        JSONArray urlArray = json.optJSONArray(URL_KEY);
        if (CollectionUtil.isNotEmpty(urlArray)) {
            for (int i = 0; i < urlArray.length(); i++) {
                // Entries that come back empty from optString are left out by the check below.
                String url = urlArray.optString(i);
                if (StringUtils.isNotEmpty(url)) {
                    urls.add(url);
                }
            }
        }

        return new DomainInfo(id, urls);
    }
}
