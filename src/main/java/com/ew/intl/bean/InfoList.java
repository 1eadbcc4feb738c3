/*
 * Wraps a list of DomainInfo entries and converts it to and from a JSON object that holds them in
 * an array under the info_list key. addItem and fromJson leave out null entries. toJson skips
 * entries that are null or whose own toJson returns null.
 */
package com.ew.intl.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoList {

    private static final String INFO_LIST_KEY = "info_list";
    /**
     * The list is final and created once, so it only changes through addItem, addItems or the list
     * returned by getItems.
     */
    private final List<DomainInfo> items = new ArrayList<>();

    public InfoList() {
    }

    public List<DomainInfo> getItems() {
        return items;
    }

    /**
     * Returns null if building the object throws. An empty list gives an object holding an empty
     * array.
     */
    public JSONObject toJson() {
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            for (DomainInfo item : items) {
                if (item == null) {
                    continue;
                }
                JSONObject json = item.toJson();
                if (json == null) {
                    continue;
                }
                array.put(json);
            }
            object.put(INFO_LIST_KEY, array);
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void addItem(DomainInfo domainInfo) {
        if (domainInfo == null) {
            return;
        }
        items.add(domainInfo);
    }

    /**
     * Copies the given entries into the internal list; a null or empty argument leaves the list
     * empty.
     */
    public InfoList(List<DomainInfo> items) {
        addItems(items);
    }

    /**
     * Adds the elements exactly as given, including any null elements; toJson later skips those.
     */
    public void addItems(List<DomainInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
    }

    /**
     * Returns null only for a null object. A missing or empty array gives an empty list, and
     * entries for which DomainInfo.fromJson returns null are skipped.
     */
    public static InfoList fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        InfoList infoList = new InfoList();
        JSONArray array = object.optJSONArray(INFO_LIST_KEY);
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                DomainInfo info = DomainInfo.fromJson(array.optJSONObject(i));
                if (info != null) {
                    infoList.addItem(info);
                }
            }
        }
        return infoList;
    }
}
