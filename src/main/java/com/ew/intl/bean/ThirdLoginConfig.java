/*
 * Keeps third-party login entries keyed by platform id, so adding an entry whose id is already
 * present replaces the earlier one. getSortedItems returns the entries as a new list ordered by
 * each entry's order value. isEnabled reports whether a given id has an entry that is switched on.
 * create builds the set from SdkConfig switches, giving each enabled method a fixed id and sort
 * position.
 */
package com.ew.intl.bean;

import com.ew.intl.logic.SdkConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdLoginConfig implements Serializable {
    private static final long VERSION = 1L;

    /**
     * Holds at most one entry per platform id. HashMap keeps no insertion order, which is why
     * getSortedItems sorts explicitly.
     */
    private final Map<Integer, ThirdLoginConfigItem> items;

    public ThirdLoginConfig() {
        items = new HashMap<>();
    }

    public void removeItem(int platformId) {
        items.remove(platformId);
    }

    /**
     * Sorts a copy, so the map is left unchanged. Example: entries with orders 4 and 1 come back
     * as 1 then 4. Collections.sort is stable, but entries with equal order values arrive in
     * HashMap iteration order, so their relative order is not defined.
     */
    public List<ThirdLoginConfigItem> getSortedItems() {
        List<ThirdLoginConfigItem> configItems = new ArrayList<>(items.values());
        Collections.sort(configItems, new Comparator<ThirdLoginConfigItem>() {
            @Override
            public int compare(ThirdLoginConfigItem o1, ThirdLoginConfigItem o2) {
                return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });
        return configItems;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * A null item is ignored; an existing entry with the same platform id is replaced.
     */
    public void addItem(ThirdLoginConfigItem item) {
        if (item != null) {
            items.put(item.getPlatformId(), item);
        }
    }

    /**
     * Every element must be non-null, because getPlatformId is called on each one directly. Later
     * elements replace earlier ones that share an id.
     */
    public void addItems(List<ThirdLoginConfigItem> items) {
        if (items == null) {
            return;
        }
        for (ThirdLoginConfigItem item : items) {
            this.items.put(item.getPlatformId(), item);
        }
    }

    /**
     * Returns false both when the id has no entry and when its entry is disabled.
     */
    public boolean isEnabled(int platformId) {
        ThirdLoginConfigItem item = items.get(platformId);
        return item != null && item.isEnabled();
    }

    /**
     * The platform-account entry is added only when both the argument and its SdkConfig switch are
     * true. Example: with only the Facebook and Google switches on, getSortedItems returns id 3
     * then id 1, following orders 4 and 5. Each id here is distinct, so no entry replaces another.
     */
    public static ThirdLoginConfig create(boolean isPlatAccountEnable) {
        ThirdLoginConfig config = new ThirdLoginConfig();
        // 添加已开启的登录方式，第二个参数为排序值
        if (SdkConfig.getInstance().isEnableHw()) {
            config.addItem(new ThirdLoginConfigItem(5, 1, true));
        }
        if (isPlatAccountEnable && SdkConfig.getInstance().isEnablePlatAccountLogin()) {
            config.addItem(new ThirdLoginConfigItem(100, 2, true));
        }
        if (SdkConfig.getInstance().isEnableInheritanceCode()) {
            config.addItem(new ThirdLoginConfigItem(-2, 3, true));
        }
        if (SdkConfig.getInstance().isEnableFacebookLogin()) {
            config.addItem(new ThirdLoginConfigItem(3, 4, true));
        }
        if (SdkConfig.getInstance().isEnableGoogleLogin()) {
            config.addItem(new ThirdLoginConfigItem(1, 5, true));
        }
        if (SdkConfig.getInstance().isEnableLineLogin()) {
            config.addItem(new ThirdLoginConfigItem(7, 6, true));
        }
        if (SdkConfig.getInstance().isEnableTwitterLogin()) {
            config.addItem(new ThirdLoginConfigItem(4, 7, true));
        }
        if (SdkConfig.getInstance().isEnableNaverLogin()) {
            config.addItem(new ThirdLoginConfigItem(8, 8, true));
        }
        if (SdkConfig.getInstance().isEnableAppleLogin()) {
            config.addItem(new ThirdLoginConfigItem(6, 9, true));
        }
        if (SdkConfig.getInstance().isEnableRy()) {
            config.addItem(new ThirdLoginConfigItem(9, 10, true));
        }
        return config;
    }
}
