package com.ew.intl.open;

/**
 * The platform SDK's review listener: the aggregator's ReviewListener.
 */
public interface EwReviewListener extends com.lorneren.open.ReviewListener {
}
