package com.ew.intl.open;

import android.content.Context;

import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.PaymentManager;
import com.ew.intl.sm.SXManager;

import java.util.UUID;

/**
 * Shared answers of the store plug-in stand-ins (OneStore, Huawei, Ry, Samsung; outside modules,
 * not in this build). Like the Play Billing stand-in they answer unpaid: no product is sold, no
 * purchase is owned, and a payment ends cancelled, unless a test's own call to
 * {@link #payNextPurchase} lets the next payment that a store stand-in takes be paid.
 */
public final class StandInStores {

    static final int CANCELLED = -3001;

    private static boolean payNext;

    private StandInStores() {
    }

    /** Lets the next payment taken by any store stand-in be paid. */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    /** Whether the payment being taken now is paid; a paid answer is used up by it. */
    static synchronized boolean takePayment() {
        boolean paid = payNext;
        payNext = false;
        return paid;
    }

    /** A new order or purchase number of the given store. */
    static String newStoreOrder(String store) {
        return store + "-" + UUID.randomUUID();
    }

    /** The result of a paid payment: the caller's own order and product, with the store's order. */
    static ZFResult paid(ZFConfig config, String storeOrder) {
        SXPResult purchase = new SXPResult();
        purchase.setOrderId(storeOrder);
        return SXManager.buildResult(config, purchase);
    }

    static ExError cancelled(String store) {
        return new ExError(CANCELLED, store + " stand-in: payment cancelled");
    }

    static ExError unavailable(String store) {
        return new ExError(-1, store + " stand-in: not available here");
    }

    /**
     * A payment started without a callback reports its outcome to the platform: paid when a test
     * allowed it, cancelled otherwise.
     */
    static void reportPayment(Context context, ZFConfig config, String store) {
        if (takePayment()) {
            PaymentManager.handleResult(context, paid(config, newStoreOrder(store)));
        } else {
            ChannelHelper.getInstance().notifyPayCancel();
        }
    }
}
