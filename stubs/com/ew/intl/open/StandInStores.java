package com.ew.intl.open;

import com.ew.intl.logic.ChannelHelper;

/**
 * Shared answers of the store plug-in stand-ins (OneStore, Huawei, Ry, Samsung; outside modules,
 * not in this build). Like the Play Billing stand-in they answer unpaid: no product is sold, no
 * purchase is owned, and a payment ends cancelled.
 */
final class StandInStores {

    static final int CANCELLED = -3001;

    private StandInStores() {
    }

    static ExError cancelled(String store) {
        return new ExError(CANCELLED, store + " stand-in: payment cancelled");
    }

    static ExError unavailable(String store) {
        return new ExError(-1, store + " stand-in: not available here");
    }

    /** A payment started without a callback reports its cancellation to the platform. */
    static void cancelPayment() {
        ChannelHelper.getInstance().notifyPayCancel();
    }
}
