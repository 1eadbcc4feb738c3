/*
 * Runs Google Play purchases of one-time products. A GooglePayManager instance connects its own
 * BillingClient, settles purchases the user already owns, creates a server order for the
 * configured product, opens the Play purchase screen, then verifies and consumes the result.
 * Control passes through asynchronous callbacks: start, onBillingSetupFinished, queryPurchases and
 * consumeNextPurchase, queryProductDetails, createOrderAndPay, launchBillingFlow, then
 * onPurchasesUpdated. A run ends in notifySuccess or notifyError, which close the connection.
 * config and listener are shared across these steps, so start must come first. Static helpers
 * build short-lived clients of their own to fetch product details, restore owned purchases and
 * recover pre-registration purchases.
 */
package com.ew.intl.google;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ew.intl.bean.PaymentParams;
import com.ew.intl.bean.PurchaseOrder;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.behaviour.OrderInfo;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.PaymentManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.ExError;
import com.ew.intl.open.OrderData;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.open.ZFResult;
import com.ew.intl.ui.view.DialogAction;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.CollectionUtil;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @description Google Play 内购支付流程
 */
public class GooglePayManager implements PurchasesUpdatedListener,
        BillingClientStateListener {

    private static final String TAG = LogUtils.buildTag("GooglePayClient");
    /**
     * Host activity for the Play purchase screen and the context used to resolve error strings in
     * the instance flow.
     */
    private final BaseActivity activity;
    /**
     * Built once per manager, with this instance as its PurchasesUpdatedListener, so the outcome
     * of launchBillingFlow arrives in onPurchasesUpdated. Pending one-time purchases are enabled
     * at build time.
     */
    private final BillingClient billingClient;
    /**
     * Set only by start and read by queryProductDetails, createOrderAndPay, onPurchasesUpdated and
     * createResult, so start must run before any connection callback.
     */
    private ZFConfig config;
    /**
     * May be null; every notify method checks it before calling.
     */
    private PayCallback listener;
    /**
     * Set by onBillingServiceDisconnected; once true, later setup results are ignored. Nothing
     * shown resets it.
     */
    private boolean disconnected;

    /**
     * Only builds the client; no connection is opened until start is called.
     */
    public GooglePayManager(BaseActivity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(this)
                .build();
    }

    private static String getAccountId() {
        return String.valueOf(DataManager.getInstance().getUserData(SdkHelper.getCurrentContext()).getUserId());
    }

    /**
     * Null counts as failure, and ITEM_NOT_OWNED is accepted alongside OK. Callers therefore treat
     * that code as success, including in onPurchasesUpdated and the consume callback.
     */
    private static boolean isBillingOk(BillingResult result) {
        if (result == null) return false;
        return result.getResponseCode() == BillingClient.BillingResponseCode.OK
                || result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
    }

    public static PurchaseOrder createOrderInfo(Purchase purchase, String profileId) {
        PurchaseOrder order = new PurchaseOrder();
        order.setToken(purchase.getPurchaseToken());
        order.setGoogleProductId(CollectionUtil.getOrDefault(purchase.getProducts(), 0, ""));
        order.setOriginalJson(purchase.getOriginalJson());
        order.setSignature(purchase.getSignature());
        order.setGoogleOrder(purchase.getOrderId());
        if (TextUtils.isEmpty(profileId)) {
            String accountProfileId = getProfileId(purchase);
            if (StringUtils.isEmpty(accountProfileId)) {
                // If the payload does not parse to a PurchaseOrder, the order stays unset on the
                // record.
                PurchaseOrder oldOrder = PurchaseOrder.fromJson(purchase.getDeveloperPayload());
                if (oldOrder != null) {
                    order.setOrder(oldOrder.getOrder());
                }
            } else {
                order.setOrder(accountProfileId);
            }
        } else {
            order.setOrder(profileId);
        }
        return order;
    }

    /**
     * Pre-registration products are recognised only by the first product id ending in ".prereg",
     * so "gems.prereg" matches and "gems" does not. A null purchase or empty product list gives ""
     * and therefore false.
     */
    public static boolean isPreregPurchase(Purchase purchase) {
        if (purchase == null) return false;
        String productId = CollectionUtil.getOrDefault(purchase.getProducts(), 0, "");
        return productId.endsWith(".prereg");
    }

    /**
     * Every id is requested as an INAPP product. A null or empty list builds params with an empty
     * product list rather than returning null.
     */
    private static QueryProductDetailsParams buildProductDetailsParams(List<String> productIds) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        if (productIds != null && productIds.size() > 0) {
            for (String id : productIds) {
                productList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                );
            }
        }
        return QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
    }

    /**
     * Sends the purchase to GooglePayRecordValidator, then decides whether to consume. The
     * validator's PaymentParams.isSuccess decides only the pre-registration case and the
     * acknowledged flag. Validator errors go straight to resultCallback, and the purchase is then
     * left unconsumed.
     */
    private static void verifyPurchase(final BillingClient client, final Purchase purchase, String profileId, final Callback<PurchaseInfo> resultCallback) {
        GooglePayRecordValidator.validateRecord(
                createOrderInfo(purchase, profileId),
                new Callback<PaymentParams>() {
                    @Override
                    public void onSuccess(PaymentParams p) {
                        // Leaving a pre-registration purchase unconsumed keeps it among the owned
                        // purchases, which is what recoverPendingPurchase later searches for.
                        if (isPreregPurchase(purchase) && !p.isSuccess()) {
                            //预注册商品校验未通过时不消耗，按验单成功处理
                            if (resultCallback != null) {
                                resultCallback.onSuccess(new PurchaseInfo(purchase, false, false));
                            }
                        } else {
                            //其余情况向 Google Play 消耗商品
                            consumePurchase(client, purchase, p.isSuccess(), resultCallback);
                        }
                    }

                    @Override
                    public void onError(ExError error) {
                        if (resultCallback != null) {
                            resultCallback.onError(error);
                        }
                    }
                });
    }

    /**
     * Stores the config and listener before connecting, because every later step reads them from
     * the callbacks that startConnection triggers.
     */
    public void start(ZFConfig config, PayCallback listener) {
        this.config = config;
        this.listener = listener;
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (disconnected) return;
        if (!isBillingOk(result)) {
            // A failed setup ends the run at once with code -3002 and a message derived from the
            // Play response code.
            notifyError(new ExError(-3002, getErrorMessage(activity, result.getResponseCode())));
        } else {
            // Stored unfinished records are re-validated first. queryPurchases then drives the
            // actual payment, while queryBillingConfig only logs and does not affect the flow.
            showUnfinishedOrders(activity);
            queryPurchases();
            queryBillingConfig();
        }
    }

    /**
     * Consumes by purchase token. A failed consume is logged and reported as -3005. On success the
     * PurchaseInfo carries the validation result as acknowledged and true as its third argument.
     */
    private static void consumePurchase(final BillingClient client, final Purchase purchase, final boolean acknowledged, final Callback<PurchaseInfo> resultCallback) {
        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());
        client.consumeAsync(builder.build(), new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(final BillingResult billingResult, String outToken) {
                if (!isBillingOk(billingResult)) {
                    LogUtils.logFatal(TAG, "consumePurchase: fail: code: " + billingResult.getResponseCode()
                            + ", msg: " + billingResult.getDebugMessage() + ", purchase: " + purchase.getOrderId());
                    if (resultCallback != null) {
                        resultCallback.onError(new ExError(-3005, getErrorMessage(SdkHelper.getCurrentContext(), billingResult.getResponseCode())));
                    }
                } else {
                    LogUtils.logInfo(TAG, "consumePurchase: success: " + purchase.getOrderId());
                    if (resultCallback != null) {
                        resultCallback.onSuccess(new PurchaseInfo(purchase, acknowledged, true));
                    }
                }
            }
        });
    }

    /**
     * Reloads locally saved purchase records and hands them all to the validator, with the
     * activity, true and no callback, so nothing here waits on the outcome. An empty or missing
     * store returns without contacting the validator.
     */
    private static void showUnfinishedOrders(BaseActivity activity) {
        List<PurchaseOrder> purchaseOrders = GooglePayRecordValidator.loadRecords();
        if (CollectionUtil.isEmpty(purchaseOrders)) return;
        GooglePayRecordValidator.validateRecords(activity, purchaseOrders, true, null);
    }

    /**
     * Returns "" rather than null when there are no account identifiers or no profile id, so
     * callers can test with isEmpty.
     */
    private static String getProfileId(Purchase purchase) {
        if (purchase != null
                && purchase.getAccountIdentifiers() != null
                && !StringUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedProfileId())) {
            return purchase.getAccountIdentifiers().getObfuscatedProfileId();
        }
        return "";
    }

    private void notifyPayStart() {
        if (listener != null) {
            listener.onPayStart();
        }
    }

    private void notifyPayEnd() {
        if (listener != null) {
            listener.onPayEnd();
        }
    }

    /**
     * Null-safe and swallows any exception, so it can be called on every exit path, even more than
     * once for the same client.
     */
    private static void endConnection(BillingClient client) {
        try {
            if (client != null) {
                client.endConnection();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Owned INAPP purchases are settled before a new one is bought. A failed query or an empty
     * result skips straight to product details, so the lookup does not block the payment.
     */
    private void queryPurchases() {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        if (!isBillingOk(billingResult)) {
                            queryProductDetails();
                        } else if (CollectionUtil.isEmpty(list)) {
                            queryProductDetails();
                        } else {
                            consumeNextPurchase(list);
                        }
                    }
                });
    }

    /**
     * Asks Play only for the configured product; the response decides between the error codes
     * below and creating an order.
     */
    private void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(config.getProductId());
        billingClient.queryProductDetailsAsync(
                buildProductDetailsParams(skuList),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                        if (!isBillingOk(billingResult)) {
                            notifyError(new ExError(-3004, getErrorMessage(activity, billingResult.getResponseCode())));
                        } else {
                            if (CollectionUtil.isEmpty(list)) {
                                // An empty response reports -200001 with the product id, while a
                                // non-empty response without a match reports -3004.
                                notifyError(ExError.createError(-200001, config.getProductId()));
                            } else {
                                ProductDetails skuDetails = null;
                                // The loop has no break, so if several entries share the product
                                // id the last one is used.
                                for (ProductDetails details : list) {
                                    if (details.getProductId().equals(config.getProductId())) {
                                        skuDetails = details;
                                    }
                                }
                                if (skuDetails == null) {
                                    notifyError(ExError.createError(-3004));
                                } else {
                                    createOrderAndPay(skuDetails);
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Turns the product's one-time price into an amount string and creates a server order before
     * the purchase screen opens. requireNonNull throws if the product has no one-time offer. The
     * price is divided by 1,000,000 to two decimals, so 4990000 micros becomes 4.99.
     */
    private void createOrderAndPay(ProductDetails skuDetails) {
        long microUnit = Objects.requireNonNull(skuDetails.getOneTimePurchaseOfferDetails()).getPriceAmountMicros();
        String currency = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        final String amount = NumberUtils.divide2(String.valueOf(microUnit), "1000000", 2).toString();
        PaymentManager.createOrder(SdkHelper.getCurrentContext(), config,
                amount,
                currency,
                4,
                new Callback<OrderData>() {
                    @Override
                    public void onSuccess(OrderData data) {
                        // Order info is recorded with BigDataBehaviourManager before launching, so
                        // the behaviour reports that follow can refer to this order.
                        OrderInfo orderInfo = new OrderInfo(amount, config.getProductId(), data.getOrder());
                        BigDataBehaviourManager.getInstance().setOrderInfo(orderInfo);
                        launchBillingFlow(skuDetails, data.getOrder());
                    }

                    @Override
                    public void onError(ExError error) {
                        notifyError(error);
                    }
                });
    }

    /**
     * Fetches the Play billing configuration only to log the country code; nothing else reads it.
     */
    private void queryBillingConfig() {
        GetBillingConfigParams params =
                GetBillingConfigParams.newBuilder().build();

        billingClient.getBillingConfigAsync(params, (billingResult, billingConfig) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && billingConfig != null) {
                String countryCode = billingConfig.getCountryCode();
                Log.d(TAG, "onBillingConfigResponse: " + billingConfig);
                Log.d(TAG, "onBillingConfigResponse: countryCode = " + countryCode);
            }
        });

    }

    /**
     * Walks the owned purchases one at a time, removing each from the given list, and recurses
     * from the verify callback so each verification finishes before the next starts. A failed
     * verification does not stop the walk. When the list is empty it moves on to
     * queryProductDetails. For example, with three owned purchases, one belonging to another
     * account, that one is skipped, two are verified, then the new purchase begins.
     */
    private void consumeNextPurchase(final List<Purchase> purchases) {
        if (CollectionUtil.isEmpty(purchases)) {
            queryProductDetails();
        } else {
            Purchase purchase = purchases.remove(0);
            if (!isAccountMatching(purchase)) {
                consumeNextPurchase(purchases);
            } else {
                verifyPurchase(billingClient, purchase, null, new Callback<PurchaseInfo>() {
                    @Override
                    public void onSuccess(PurchaseInfo info) {
                        consumeNextPurchase(purchases);
                    }

                    @Override
                    public void onError(ExError error) {
                        consumeNextPurchase(purchases);
                    }
                });
            }
        }
    }

    private boolean isAccountMatching(Purchase purchase) {
        if (purchase.getAccountIdentifiers() != null
                && StringUtils.isNotEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
            return TextUtils.equals(purchase.getAccountIdentifiers().getObfuscatedAccountId(), getAccountId());
        }
        return true;
    }

    private void launchBillingFlow(ProductDetails skuDetails, String order) {
        //上报拉起 Google 支付界面
        BigDataBehaviourManager.getInstance().reportPayUiStart();
        //通知帐单开始
        notifyPayStart();
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(skuDetails)
                .build());
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(getAccountId())
                .setObfuscatedProfileId(order)
                .build();
        // The returned BillingResult is not read; the outcome arrives in onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, params);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The flag stops a later onBillingSetupFinished from continuing the flow.
        disconnected = true;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Called before any branch so that each purchase screen opened after onPayStart is paired
        // with onPayEnd, whatever the outcome.
        notifyPayEnd();
        if (!isBillingOk(billingResult)) {
            // ITEM_ALREADY_OWNED maps to -3007. Every other failure, including USER_CANCELED, maps
            // to -3006, and getErrorMessage picks the cancel text for the latter.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                //商品已拥有
                notifyError(new ExError(-3007, getErrorMessage(activity, billingResult.getResponseCode())));
            } else {
                //支付失败
                notifyError(new ExError(-3006, getErrorMessage(activity, billingResult.getResponseCode())));
            }
        } else {
            if (list == null || list.isEmpty()) {
                // Success with no purchases reports -3012, and a missing configured product
                // reports -3013.
                notifyError(ExError.createError(-3012));
                return;
            }

            Purchase purchase = null;
            // No break, so the last purchase whose first product matches the configured id is the
            // one verified.
            for (Purchase p : list) {
                if (TextUtils.equals(CollectionUtil.getOrDefault(p.getProducts(), 0, ""), config.getProductId())) {
                    purchase = p;
                }
            }

            if (purchase == null) {
                notifyError(ExError.createError(-3013));
                return;
            }

            //上报支付界面结束
            BigDataBehaviourManager.getInstance().reportPayUiEnd();


            verifyPurchase(billingClient, purchase, null, new Callback<PurchaseInfo>() {
                @Override
                public void onSuccess(PurchaseInfo info) {
                    // Success is delivered only when the returned PurchaseInfo reports
                    // isSubscription; otherwise the run ends with -3008.
                    if (info.isSubscription()) {
                        notifySuccess(createResult(info.getPurchase()));
                    } else {
                        notifyError(ExError.createError(-3008));
                    }
                }

                @Override
                public void onError(ExError error) {
                    notifyError(error);
                }
            });
        }
    }

    private ZFResult createResult(Purchase purchase) {
        ZFResult result = new ZFResult();
        result.setPrice(config.getPrice());
        result.setCurrency(config.getCurrency());
        result.setCpOrder(config.getOrder());
        result.setProductId(config.getProductId());
        result.setServerId(config.getServerId());
        result.setServerName(config.getServerName());
        result.setRoleId(config.getRoleId());
        result.setRoleName(config.getRoleName());
        result.setMark(config.getMark());
        result.setGoogleOrder(getProfileId(purchase));
        return result;
    }

    /**
     * Maps the Play purchase-state integers to labels, with 0, 1 and 2 as unspecified, purchased
     * and pending; any other value such as 5 gives "unknown: 5".
     */
    private static String describePurchaseState(int purchaseState) {
        switch (purchaseState) {
            case 0:
                return "unspecified";
            case 1:
                return "purchased";
            case 2:
                return "pending";
            default:
                return "unknown: " + purchaseState;
        }
    }

    /**
     * Closes the billing connection before notifying, so a listener starting a new purchase needs
     * a new manager or a new start.
     */
    private void notifySuccess(ZFResult result) {
        closeConnection();
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    /**
     * Every failure is reported to BigDataBehaviourManager and closes the connection. An empty
     * message is replaced with the ErrorCode text for the code before the listener sees it.
     */
    private void notifyError(ExError error) {
        BigDataBehaviourManager.getInstance().reportPayUiError(error.getCode(), error.getMsg());
        closeConnection();
        if (listener != null) {
            error.setMsg(StringUtils.isEmpty(error.getMsg()) ? ErrorCode.getErrorMsg(SdkHelper.getCurrentContext(), error.getCode()) : error.getMsg());
            listener.onError(error);
        }
    }

    /**
     * Response code 1 is Play's USER_CANCELED and gets the cancel string; any other code, such as
     * 7, gets the generic failure string formatted with that code.
     */
    static String getErrorMessage(Context context, int responseCode) {
        if (responseCode == 1)
            return ResourceUtil.getString(context, "ew_pay_canceled", String.valueOf(responseCode));
        return ResourceUtil.getString(context, "ew_pay_failed", String.valueOf(responseCode));
    }

    private void closeConnection() {
        endConnection(billingClient);
    }

    /**
     * Fetches details for several products with a throwaway client. On each path shown the
     * callback receives a list, possibly empty, rather than an error. An empty or null id list
     * returns at once without connecting.
     */
    static void querySkuDetails(final Activity activity, final List<String> skuList, final SimpleCallback<List<EwSkuDetails>> callback) {
        final ArrayList<EwSkuDetails> skuDetails = new ArrayList<>();
        if (skuList == null || skuList.isEmpty()) {
            if (callback != null) {
                callback.callback(skuDetails);
            }
            return;
        }
        final BillingClient client = BillingClient.newBuilder(activity)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                        //do nothing
                    }
                })
                .build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only OK counts as a successful setup here, unlike isBillingOk, and the client is
                // ended before the empty list is returned.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    endConnection(client);
                    if (callback != null) {
                        callback.callback(skuDetails);
                    }
                    return;
                }
                client.queryProductDetailsAsync(buildProductDetailsParams(skuList),
                        new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    for (ProductDetails details : list) {
                                        // Null entries in the response are skipped so the caller's
                                        // list holds only wrapped, non-null details.
                                        if (details == null) continue;
                                        skuDetails.add(new EwSkuDetails(details));
                                    }
                                    endConnection(client);
                                    if (callback != null) {
                                        callback.callback(skuDetails);
                                    }
                                } else {
                                    endConnection(client);
                                    if (callback != null) {
                                        callback.callback(skuDetails);
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Re-validates stored records, then verifies and consumes every owned INAPP purchase with a
     * throwaway client. The callback receives null on success and -3002 if the owned-purchase
     * query fails.
     */
    static void restorePurchases(final BaseActivity activity, final Callback<Void> callback) {
        GooglePayManager.showUnfinishedOrders(activity);
        final BillingClient client = BillingClient.newBuilder(activity)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                        //do nothing
                    }
                })
                .build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                client.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                if (!isBillingOk(billingResult)) {
                                    endConnection(client);
                                    if (callback != null) {
                                        callback.onError(new ExError(-3002, getErrorMessage(activity, billingResult.getResponseCode())));
                                    }
                                } else if (CollectionUtil.isEmpty(list)) {
                                    endConnection(client);
                                    if (callback != null) {
                                        callback.onSuccess(null);
                                    }
                                } else {
                                    // Unlike consumeNextPurchase, no account matching is done
                                    // here: every owned purchase goes through verifyPurchase.
                                    consumeAll(client, list, new Callback<Void>() {
                                        @Override
                                        public void onSuccess(Void data) {
                                            endConnection(client);
                                            if (callback != null) {
                                                callback.onSuccess(null);
                                            }
                                        }

                                        @Override
                                        public void onError(ExError error) {
                                            endConnection(client);
                                            if (callback != null) {
                                                callback.onError(error);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                );
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Verifies purchases sequentially by removing the head of the list and recursing from the
     * verify callback. Per-purchase failures are ignored and the walk continues, so the callback
     * finishes with onSuccess once the list is empty.
     */
    public static void consumeAll(final BillingClient client, final List<Purchase> list, final Callback<Void> callback) {
        if (CollectionUtil.isEmpty(list)) {
            if (callback != null) callback.onSuccess(null);
        } else {
            verifyPurchase(client, list.remove(0), null, new Callback<PurchaseInfo>() {
                @Override
                public void onSuccess(PurchaseInfo info) {
                    consumeAll(client, list, callback);
                }

                @Override
                public void onError(ExError error) {
                    consumeAll(client, list, callback);
                }
            });
        }
    }

    /**
     * Looks among owned purchases for a pre-registration product matching config's product id and
     * recovers it. Every failure shows an error dialog and passes the error to the callback only
     * when the user dismisses it.
     */
    static void recoverPendingPurchase(final Activity activity, final ZFConfig config, final Callback<Void> callback) {
        final BillingClient client = BillingClient.newBuilder(activity)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                        //do nothing
                    }
                })
                .build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                client.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                if (!isBillingOk(billingResult)) {
                                    //查询已购商品失败
                                    endConnection(client);
                                    if (callback != null) {
                                        final ExError error = new ExError(-3002, getErrorMessage(activity, billingResult.getResponseCode()));
                                        showErrorDialog(activity, error, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                callback.onError(error);
                                            }
                                        });
                                    }
                                } else {
                                    // Code -200006 covers both no owned purchases and no matching
                                    // pre-registration purchase.
                                    final ExError error = ExError.createError(-200006);
                                    if (CollectionUtil.isEmpty(list)) {
                                        endConnection(client);
                                        showErrorDialog(activity, error, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                if (callback != null) {
                                                    callback.onError(error);
                                                }
                                            }
                                        });
                                    } else {
                                        //找出与当前商品匹配的预注册商品
                                        Purchase purchase = null;
                                        // Unlike onPurchasesUpdated, the first match wins because
                                        // of the break.
                                        for (Purchase p : list) {
                                            if (isPreregPurchase(p) &&
                                                    TextUtils.equals(CollectionUtil.getOrDefault(p.getProducts(), 0, ""), config.getProductId())) {
                                                purchase = p;
                                                break;
                                            }
                                        }

                                        if (purchase == null) {
                                            //没有未完成
                                            endConnection(client);
                                            showErrorDialog(activity, error, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    if (callback != null) {
                                                        callback.onError(error);
                                                    }
                                                }
                                            });
                                        } else {
                                            //恢复未完成的商品交易
                                            recoverPurchase(activity, client, purchase, config, callback);
                                        }
                                    }
                                }
                            }
                        }
                );
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Creates a server order priced from the purchased product, then verifies the purchase with
     * that order as profileId, so createOrderInfo uses it in preference to any id stored on the
     * purchase.
     */
    static void recoverPurchase(final Activity activity, final BillingClient client, final Purchase purchase, final ZFConfig config, final Callback<Void> callback) {
        List<String> skuList = new ArrayList<>();
        skuList.add(CollectionUtil.getOrDefault(purchase.getProducts(), 0, ""));
        client.queryProductDetailsAsync(buildProductDetailsParams(skuList), new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // An OK response with an empty list also takes this path, and its -3004 message is
                // built from the OK response code.
                if (!isBillingOk(billingResult) || CollectionUtil.isEmpty(list)) {
                    //查询商品详情失败
                    if (callback != null) {
                        endConnection(client);
                        final ExError error = new ExError(-3004, getErrorMessage(SdkHelper.getCurrentContext(), billingResult.getResponseCode()));
                        showErrorDialog(activity, error, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                callback.onError(error);
                            }
                        });
                    }
                    return;
                }

                // Only one product was queried, so the first entry is taken as its details.
                final ProductDetails skuDetails = list.get(0);
                // Same micros conversion as createOrderAndPay: 1990000 becomes 1.99.
                // requireNonNull throws if the product has no one-time offer.
                final String amount = NumberUtils.divide2(
                        String.valueOf(Objects.requireNonNull(skuDetails.getOneTimePurchaseOfferDetails()).getPriceAmountMicros()),
                        "1000000",
                        2
                ).toString();

                final String currency = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();

                PaymentManager.createOrder(SdkHelper.getCurrentContext(), config, amount, currency, 4, new Callback<OrderData>() {
                    @Override
                    public void onSuccess(OrderData orderData) {
                        // For a pre-registration purchase that fails validation, verifyPurchase
                        // still reports success without consuming, so the caller receives
                        // onSuccess here.
                        verifyPurchase(client, purchase, orderData.getOrder(), new Callback<PurchaseInfo>() {
                            @Override
                            public void onSuccess(PurchaseInfo info) {
                                endConnection(client);
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                            }

                            @Override
                            public void onError(final ExError error) {
                                endConnection(client);
                                showErrorDialog(activity, error, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (callback != null) {
                                            callback.onError(error);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(ExError error) {
                        endConnection(client);
                        showErrorDialog(activity, error, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (callback != null) {
                                    callback.onError(error);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Wraps a plain click listener as a DialogAction so all error dialogs here share
     * showErrorWithService.
     */
    static void showErrorDialog(Activity activity, ExError error, DialogInterface.OnClickListener listener) {
        showErrorWithService(activity, error, DialogAction.fromListener(listener));
    }

    /**
     * When ErrorCode says customer service should be offered, the dismiss listener and the
     * customer-service action occupy the two middle button slots. Otherwise the first slot is
     * empty and the listener takes the second. The listener is also passed as the final argument.
     */
    private static void showErrorWithService(Activity activity, ExError error, DialogAction listener) {
        DialogAction service = null;
        if (ErrorCode.shouldDisplayCustomService(error)) {
            service = DialogAction.createCustomService(activity);
        }
        SDKDialog.showButtonInfos(activity, null, error.getMsg(),
                service == null ? null : listener,
                service == null ? listener : service,
                null,
                listener);
    }

    /**
     * Callbacks from one start run. onPayStart fires just before the Play screen opens and
     * onPayEnd as soon as its result arrives. The run then ends with onSuccess or onError. onError
     * can also come without onPayStart when setup, product lookup or order creation fails.
     */
    public interface PayCallback {
        // 支付开始
        void onPayStart();

        // 支付成功
        void onSuccess(ZFResult result);

        // 支付结束
        void onPayEnd();

        // 支付失败
        void onError(ExError error);
    }
}
