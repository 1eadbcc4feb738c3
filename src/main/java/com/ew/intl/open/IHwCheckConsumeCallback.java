package com.ew.intl.open;

/**
 * Handed to the Huawei payment module when it checks unconsumed purchases; the module defines
 * what it reports.
 */
public interface IHwCheckConsumeCallback {
}
