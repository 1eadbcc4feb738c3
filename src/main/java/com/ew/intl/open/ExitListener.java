package com.ew.intl.open;

/**
 * The platform SDK's exit listener: the aggregator's ExitListener.
 */
public interface ExitListener extends com.lorneren.open.ExitListener {
}
