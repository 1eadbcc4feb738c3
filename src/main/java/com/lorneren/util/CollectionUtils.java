/*
 * Emptiness checks for collections, maps and JSON arrays that treat null as empty, plus map
 * copying that can leave existing keys alone.
 */
package com.lorneren.util;

import org.json.JSONArray;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isNotEmpty(JSONArray array) {
        return !isEmpty(array);
    }

    /**
     * Puts the value; with replace false an existing key keeps its value.
     */
    public static void putValue(Map<String, Object> map, String key, Object value, boolean replace) {
        // Because containsKey is checked rather than get, a key mapped to null also counts as
        // present; e.g. with replace false, putting a=2 into {a=1} leaves {a=1}.
        if (replace || !map.containsKey(key)) {
            map.put(key, value);
        }
    }

    /**
     * Copies every entry of {@code source} into {@code target}, as putValue does.
     */
    public static void putAll(Map<String, Object> source, Map<String, Object> target, boolean replace) {
        // Entries are copied in the source's iteration order, and neither map may be null.
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            putValue(target, entry.getKey(), entry.getValue(), replace);
        }
    }
}
