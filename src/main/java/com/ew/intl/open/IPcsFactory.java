/*
 * Supplies the IPcsHandler that runs purchases for this build's store.
 */
package com.ew.intl.open;

public interface IPcsFactory {

    IPcsHandler getHandler();
}
