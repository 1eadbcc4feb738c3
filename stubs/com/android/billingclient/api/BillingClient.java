/*
 * Keeps its catalogue, owned purchases and pay-next flag in static fields shared by every client
 * and kept until a test changes them; no Play purchase screen is ever shown.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play Billing 7 (a billing service, not rebuilt). It answers unpaid: it
 * connects, serves product details from a catalogue the caller sets ({@link #setProduct}), keeps
 * the purchases made, lists them and consumes them; a purchase flow ends in USER_CANCELED with no
 * purchase unless a test's own call to {@link #payNextPurchase} lets the next one pay, and only
 * a test's {@link #grantPurchase} gives a purchase without a flow. Every
 * listener is answered on the main thread.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static final Map<String, ProductDetails> CATALOGUE = new LinkedHashMap<>();
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static boolean payNext;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Puts a product in the store's catalogue.
     */
    public static synchronized void setProduct(String productId, String title, long priceAmountMicros, String currencyCode) {
        CATALOGUE.put(productId, new ProductDetails(productId, title, priceAmountMicros, currencyCode));
    }

    /**
     * Lets the next purchase flow pay, once.
     */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    /**
     * Gives the player a purchase of the product, as the store does with a pre-registration
     * reward; only a test's own call does this.
     */
    public static synchronized void grantPurchase(String productId, String packageName) {
        OWNED.add(new Purchase("GPA." + UUID.randomUUID(), productId, UUID.randomUUID().toString(),
                new AccountIdentifiers(null, null), packageName));
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "stand-in code " + code);
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    /**
     * Always reports OK on the next main-loop pass and never calls onBillingServiceDisconnected,
     * whereas the real client can fail to connect or lose the service.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    /**
     * Does nothing here, unlike the real client, which closes its service connection.
     */
    public void endConnection() {
    }

    public void getBillingConfigAsync(GetBillingConfigParams params, final BillingConfigResponseListener configListener) {
        post(new Runnable() {
            @Override
            public void run() {
                // The country is the device's default locale country, not the Play account's
                // billing country that the real call gives.
                configListener.onBillingConfigResponse(result(BillingResponseCode.OK),
                        new BillingConfig(Locale.getDefault().getCountry()));
            }
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        queryPurchasesAsync(params.productType, responseListener);
    }

    /**
     * The product type is ignored and every owned purchase is listed, while the real call filters
     * by type.
     */
    public void queryPurchasesAsync(String productType, final PurchasesResponseListener responseListener) {
        final List<Purchase> purchases;
        synchronized (BillingClient.class) {
            purchases = new ArrayList<>(OWNED);
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases);
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener detailsListener) {
        final List<ProductDetails> details = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product product : params.products) {
                ProductDetails found = CATALOGUE.get(product.productId);
                if (found != null) {
                    details.add(found);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK), details);
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Iterator<Purchase> it = OWNED.iterator(); it.hasNext(); ) {
                if (it.next().getPurchaseToken().equals(params.purchaseToken)) {
                    it.remove();
                    code = BillingResponseCode.OK;
                }
            }
        }
        final int finalCode = code;
        post(new Runnable() {
            @Override
            public void run() {
                consumeListener.onConsumeResponse(result(finalCode), params.purchaseToken);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final List<Purchase> purchases = new ArrayList<>();
        int code = BillingResponseCode.USER_CANCELED;
        synchronized (BillingClient.class) {
            if (payNext && params.productDetailsParams != null && !params.productDetailsParams.isEmpty()) {
                payNext = false;
                String productId = params.productDetailsParams.get(0).productDetails.getProductId();
                Purchase purchase = new Purchase("GPA." + UUID.randomUUID(), productId, UUID.randomUUID().toString(),
                        new AccountIdentifiers(params.obfuscatedAccountId, params.obfuscatedProfileId),
                        context.getPackageName());
                OWNED.add(purchase);
                purchases.add(purchase);
                code = BillingResponseCode.OK;
            }
        }
        final int finalCode = code;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result(finalCode), finalCode == BillingResponseCode.OK ? purchases : null);
            }
        });
        // Always OK, even when the flow then posts USER_CANCELED.
        return result(BillingResponseCode.OK);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
