/*
 * Checks for unhandled Google Play orders in two stages. First it re-validates locally stored
 * purchase records through GooglePayRecordValidator and reduces the outcome to a boolean. Then,
 * whatever that outcome, it opens a BillingClient and hands control to PurchaseQueryListener,
 * which queries in-app purchases, consumes any it finds and closes the client. When no purchases
 * turn up, the boolean from the first stage becomes the reported result. The static helpers are
 * shared with the listener and handler classes in this package.
 */
package com.ew.intl.unhandledorder;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.ew.intl.bean.PurchaseOrder;
import com.ew.intl.google.GooglePayRecordValidator;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.util.CollectionUtil;
import com.ew.intl.util.LogUtils;

import java.util.List;

class GoogleBillingChecker extends UnhandledOrderChecker {

    private static final String TAG = LogUtils.buildTag(GoogleBillingChecker.class.getName());

    @Override
    public void check(final Activity activity, final Callback<Boolean> callback) {
        // 先处理订单记录，再查询购买
        fetchUnhandledOrders(activity, new SimpleCallback<Boolean>() {
            @Override
            public void callback(Boolean isSuccess) {
                // isSuccess is true only when stored records existed and validation succeeded; the
                // purchase query runs in either case.
                queryPurchases(activity, isSuccess, callback);
            }
        });
    }

    /**
     * 处理未完成的订单记录
     *
     * @param resultCallback 处理结果回调
     */
    private static void fetchUnhandledOrders(final Activity activity, final SimpleCallback<Boolean> resultCallback) {
        List<PurchaseOrder> records = GooglePayRecordValidator.loadRecords();
        // With no stored records the result is false and the validator is never called.
        if (CollectionUtil.isEmpty(records)) {
            if (resultCallback != null) {
                resultCallback.callback(false);
            }
            return;
        }
        // Validation finishes asynchronously. Success maps to true and any error maps to false, so
        // a validation error never stops the purchase query.
        GooglePayRecordValidator.validateRecords(activity, records, true, new Callback<PurchaseOrder>() {
            @Override
            public void onSuccess(PurchaseOrder data) {
                if (resultCallback != null) {
                    resultCallback.callback(true);
                }
            }

            @Override
            public void onError(ExError error) {
                if (resultCallback != null) {
                    resultCallback.callback(false);
                }
            }
        });
    }

    static void queryPurchases(final Activity activity, final boolean success, final Callback<Boolean> callback) {
        // Purchase updates pushed by this client are ignored; it is used only to query existing
        // purchases.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                // ignore
            }
        };
        // The client is built with pending-purchase support for one-time products and the no-op
        // listener.
        final BillingClient client = BillingClient.newBuilder(activity)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(purchasesUpdatedListener).build();
        // The connection is set up asynchronously; from here the listener drives the flow and
        // closes the client.
        client.startConnection(new PurchaseQueryListener(client, callback, success));
    }

    /**
     * A null result counts as failure; only response code OK counts as success.
     */
    static boolean isOk(BillingResult result) {
        if (result == null) {
            return false;
        }
        return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Exceptions from endConnection are swallowed so that cleanup never interrupts result
     * reporting.
     */
    static void closeClient(BillingClient client) {
        try {
            if (client != null) {
                client.endConnection();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Example: response code 3 with debug message "x" gives "[3]x".
     */
    static String describeResult(BillingResult result) {
        if (result == null) {
            return "unknown";
        }
        return "[" + result.getResponseCode() + "]" + result.getDebugMessage();
    }
}
