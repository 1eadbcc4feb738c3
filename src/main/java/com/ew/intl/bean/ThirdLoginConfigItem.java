/*
 * One third-party login entry. Its platform id is the key in ThirdLoginConfig, its order value is
 * what getSortedItems sorts by ascending, and its enabled flag is what isEnabled reads.
 */
package com.ew.intl.bean;

import java.io.Serializable;

public class ThirdLoginConfigItem implements Serializable {

    private static final long VERSION = 1L;

    private int platformId;
    private int order;
    private boolean enabled;

    public ThirdLoginConfigItem(int platformId, int order, boolean enabled) {
        this.platformId = platformId;
        this.order = order;
        this.enabled = enabled;
    }

    public int getOrder() {
        return order;
    }

    public int getPlatformId() {
        return platformId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Changing the id of an entry already stored in ThirdLoginConfig does not move it; the map
     * keeps it under the id it had when it was added.
     */
    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
