package com.ew.intl.open;

/**
 * The platform SDK's one-result callback: the aggregator's SimpleCallback.
 */
public interface SimpleCallback<T> extends com.lorneren.open.SimpleCallback<T> {
}
