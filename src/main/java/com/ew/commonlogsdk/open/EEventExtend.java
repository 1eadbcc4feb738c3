/*
 * Collects an event's extra parameters in a LinkedHashMap, so they keep the order they were added
 * in, and each addParam returns this so calls can be chained.
 */
package com.ew.commonlogsdk.open;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event's parameters, in the order they were added.
 */
public class EEventExtend {

    /**
     * A repeated key replaces the earlier value but keeps its first position.
     */
    private final Map<String, Object> extentMap = new LinkedHashMap<>();

    public EEventExtend addParam(String key, String value) {
        extentMap.put(key, value);
        return this;
    }

    public EEventExtend addParam(String key, long value) {
        extentMap.put(key, value);
        return this;
    }

    public Map<String, Object> getExtentMap() {
        return extentMap;
    }
}
