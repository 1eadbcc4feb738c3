/*
 * Immutable holder pairing a Play Billing Purchase with subscription and acknowledgement flags,
 * which are set once in the constructor and only read afterwards.
 */
package com.ew.intl.google;

import com.android.billingclient.api.Purchase;

public class PurchaseInfo {
    private final Purchase purchase;
    private final boolean subscription;
    private final boolean acknowledged;

    public PurchaseInfo(Purchase purchase, boolean subscription, boolean acknowledged) {
        this.purchase = purchase;
        this.subscription = subscription;
        this.acknowledged = acknowledged;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isSubscription() {
        return subscription;
    }

    /**
     * Returns Object's default identity string, so none of the fields appear in logs.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
