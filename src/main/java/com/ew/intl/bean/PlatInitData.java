/*
 * A Serializable container for one UA configuration. GlobalData creates it lazily, and its
 * PlatUAConfig stays null until setPlatUAConfig is called.
 */
package com.ew.intl.bean;

import java.io.Serializable;

/**
 * @Description 平台初始化数据
 */
public class PlatInitData implements Serializable {

    private static final long VERSION = 1L;


    /**
     *  UA配置
     */
    private PlatUAConfig platUAConfig;

    public PlatInitData() {
    }

    /**
     * Returns null until a config is set; PlatUAConfig.createDefault can build one.
     */
    public PlatUAConfig getPlatUAConfig() {
        return platUAConfig;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setPlatUAConfig(PlatUAConfig platUAConfig) {
        this.platUAConfig = platUAConfig;
    }
}
