package com.lorneren.open;

/**
 * 绑定配置: the platform to bind, handed to the channel as it is.
 */
public class BindConfig {

    /**
     * Platform id as an int. No range is checked here.
     */
    private final int platform;

    public BindConfig(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }
}
