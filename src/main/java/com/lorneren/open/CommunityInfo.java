package com.lorneren.open;

import java.util.Map;

/**
 * 社区信息: the community platform to open, with its extra values (all Strings).
 */
public class CommunityInfo {

    private final int platform;
    /**
     * The map is kept by reference, not copied, so later changes made by the caller show through.
     */
    private final Map<String, Object> extendMap;

    public CommunityInfo(int platform, Map<String, Object> extendMap) {
        this.platform = platform;
        this.extendMap = extendMap;
    }

    public int getPlatform() {
        return platform;
    }

    public Map<String, Object> getExtendMap() {
        return extendMap;
    }
}
