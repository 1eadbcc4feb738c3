package com.ew.intl.open;

/**
 * The platform SDK's share listener: the aggregator's ShareListener.
 */
public interface ShareListener extends com.lorneren.open.ShareListener {
}
