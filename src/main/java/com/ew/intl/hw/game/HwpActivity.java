/*
 * Runs one Hw in-app purchase inside a blank activity that ignores the back key, starting from a
 * ZFConfig passed in the start intent and ending in either a delivered result or a reported
 * failure. If the config has a server id, onCreate shows a loading state and walks a chain of
 * asynchronous callbacks. The chain runs: environment check, product lookup, consumption of
 * leftover unconsumed purchases, SDK order creation, launch of the Hw payment, then handling of
 * its activity result and server-side consumption of the new purchase. Each step starts the next
 * one only from its success callback, so nesting fixes the order, and the later steps read the
 * config and productInfo fields. Every failure goes to showError, which reports the error,
 * optionally shows a dialog, notifies PaymentManager of the failure and finishes the activity.
 */
package com.ew.intl.hw.game;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ew.intl.bean.PaymentResult;
import com.ew.intl.bean.SdkProductInfo;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.behaviour.OrderInfo;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.PaymentManager;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.HwUserData;
import com.ew.intl.open.HwZfInfo;
import com.ew.intl.open.HwpLoad;
import com.ew.intl.open.IHwPrePCallback;
import com.ew.intl.open.OrderData;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.open.ZFResult;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HwpActivity extends BaseActivity {
    private static final String TAG = LogUtils.buildTag("HwpActivity");
    /**
     * Request code matched in onActivityResult to send the returned intent to handleLoginResult.
     */
    private static final int REQUEST_CODE_LOGIN = 3001;
    /**
     * Request code whose returned intent is parsed by handleZfResult.
     */
    private static final int REQUEST_CODE_ZF = 3002;
    /**
     * Key used by start(), onSaveInstanceState and restoreConfig for the parcelled ZFConfig.
     */
    private static final String EXTRA_ZF_CONFIG = "ZfConfig";

    /**
     * The purchase request; it is null only when neither the saved state nor the intent carried
     * one, and validateConfig turns that case into an error.
     */
    private ZFConfig config;

    /**
     * Counts retryZf calls for this activity instance; it is not saved across recreation.
     */
    private int retryCount = 0;

    /**
     * Product entry matched in checkProduct; consumeUnfinishedPurchases, startPayment, launchZf
     * and buildHwpLoad dereference it, and they are only reached after checkProduct found a
     * non-null match.
     */
    private SdkProductInfo productInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty FrameLayout is the content, so the activity shows nothing of its own beyond the
        // loading state and dialogs.
        setContentView(new FrameLayout(this));

        restoreConfig(savedInstanceState);

        // Runs on every creation, including recreation from saved state, so the whole purchase
        // chain restarts; productInfo and retryCount are not restored.
        validateConfig();
    }

    /**
     * Both checks end the activity through showError; only a config with a non-empty server id
     * continues to prepareZf.
     */
    private void validateConfig() {
        if (config == null) {
            showError(new ExError(
                    -1,
                    getString("ew_error_param_wrong"),
                    "hpa103117"));
            return;
        }

        if (TextUtils.isEmpty(config.getServerId())) {
            showError(new ExError(
                    -1,
                    getString("ew_server_id_null"), "hpa107114"));
            return;
        }


        prepareZf();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存华为支付需要的参数
        outState.putParcelable(EXTRA_ZF_CONFIG, config);
        super.onSaveInstanceState(outState);
    }

    private void prepareZf() {
        // The loading indicator stays up across all the asynchronous steps and is hidden only by
        // showError or onPaymentSuccess.
        showLoading();

        login(this);
    }

    /**
     * An unknown product ends the activity with code -3009 and an empty message; a query error is
     * passed to showError after its trace id is overwritten.
     */
    private void checkProduct() {
        LogUtils.logInfo(TAG, "checkProduct: 检查商品信息");
        HwpManager.queryProducts(this, new Callback<List<SdkProductInfo>>() {
            @Override
            public void onSuccess(List<SdkProductInfo> sdkProductInfos) {
                // findProduct returns the first entry whose product id equals the config's product
                // id, or null for a null config, a null or empty list, or no match.
                productInfo = findProduct(config, sdkProductInfos);
                LogUtils.logInfo(TAG, "checkProduct onSuccess: " + productInfo);

                // 如果当前支付商品不在商品列表里, 则不能继续支付
                if (productInfo == null) {
                    showError(new ExError(
                            -3009,
                            "",
                            "hpa17698"));
                    return;
                }

                consumeUnfinishedPurchases(null);
            }

            @Override
            public void onError(ExError exError) {
                LogUtils.logWarning(TAG, "onError() called with: error = [" + exError.toString() + "]");
                exError.setTraceId("hpa18539");
                showError(exError);
            }
        });
    }

    private void startPayment() {
        // Two nested requests: the Hw order info (price, currency, Hw product id) is fetched
        // first, and its price and currency then create the SDK's own order through
        // PaymentManager; launchZf runs only when both succeed.
        HwManager.getInstance().getSdkOrder(this, productInfo.getProductId(), new Callback<HwZfInfo>() {
            @Override
            public void onSuccess(final HwZfInfo zfInfo) {
                PaymentManager.createOrder(SdkHelper.getCurrentContext(), config, zfInfo.getPrice(), zfInfo.getCurrency(), 10, new Callback<OrderData>() {
                    @Override
                    public void onSuccess(OrderData orderData) {
                        LogUtils.logInfo(TAG, "获取SDK订单号成功: " + orderData);
                        OrderInfo orderInfo2 = new OrderInfo(zfInfo.getPrice(), zfInfo.getHwProductId(), orderData.getOrder());
                        // The order is registered with BigDataBehaviourManager before the payment
                        // UI is launched.
                        BigDataBehaviourManager.getInstance().setOrderInfo(orderInfo2);
                        launchZf(orderData);
                    }

                    @Override
                    public void onError(ExError exError) {
                        LogUtils.logFatal(TAG, "获取SDK订单号失败: code: %d, msg: %s", exError.getCode(), exError.getMsg());
                        exError.setTraceId("hpa30751");
                        showError(exError);
                    }
                });
            }

            @Override
            public void onError(ExError exError) {
                showError(exError);
            }
        });
    }

    /**
     * Clears unconsumed purchases before a new one is made. doPreP returns purchase data and
     * signatures as two lists read by the same index, so signatureList must be at least as long as
     * dataList. Entries for other products are sent for consumption and only their outcome is
     * logged. An entry for the product being bought must be consumed successfully before
     * startPayment, and with no such entry payment starts right away.
     */
    private void consumeUnfinishedPurchases(String proDtsStr) {
        LogUtils.logInfo(TAG, "checkConsumeRecord: 检查未消耗商品");
        HwManager.getInstance().doPreP(this, new IHwPrePCallback() {
            @Override
            public void onError(ExError exError) {
                showError(exError);
            }

            @Override
            public void onSuccess(List<String> dataList, List<String> signatureList) {
                // 如果没有未消耗的商品
                if (dataList == null || signatureList == null) {
                    // A null list on either side is treated like an empty result, and payment
                    // starts directly.
                    LogUtils.logInfo(TAG, "没有未消耗商品: result is null");
                    startPayment();
                    return;
                }

                if (dataList.isEmpty()) {
                    LogUtils.logInfo(TAG, "没有未消耗商品");
                    startPayment();
                    return;
                }

                // 请求后台消耗未消耗商品
                LogUtils.logFatal(TAG, "查询到未消耗商品");

                // If several entries match the current product, the loop keeps the last one; it is
                // consumed only when its signature is non-empty, otherwise payment proceeds as if
                // nothing matched.
                HwZfInfo targetZfInfo = null;
                String targetSignature = null;

                for (int i = 0; i < dataList.size(); i++) {
                    final String data = dataList.get(i);
                    final String signature = signatureList.get(i);

                    // Any exception while parsing or dispatching one entry is logged and the loop
                    // moves on, so one bad record does not stop the others.
                    try {
                        final HwZfInfo hwZfInfo = HwManager.getInstance().getHwZfInfo(data);
                        LogUtils.logFatal(TAG, "未消耗商品: " + data);

                        if (TextUtils.equals(hwZfInfo.getHwProductId(), productInfo.getProductId())) {
                            LogUtils.logFatal(TAG, "找到与当前支付商品一致的未消耗商品: " + data);

                            targetZfInfo = hwZfInfo;
                            targetSignature = signature;
                        } else {
                            LogUtils.logFatal(TAG, "找到非当前支付的未消耗商品, 请求后台消耗");
                            // Neither callback touches the purchase flow, so payment does not wait
                            // for these consumptions to finish.
                            HwpManager.pay(SdkHelper.getCurrentContext(), hwZfInfo.getHwOrder(), hwZfInfo.getPurchaseToken(), hwZfInfo.getpStr(), signature, new Callback<PaymentResult>() {
                                @Override
                                public void onSuccess(PaymentResult result) {
                                    if (result.isSuccess()) {
                                        LogUtils.logFatal(TAG, "消耗成功: productId: %s", hwZfInfo.getHwProductId());
                                    } else {
                                        LogUtils.logFatal(TAG, "消耗失败: productId: %s", hwZfInfo.getHwProductId());
                                    }
                                }

                                @Override
                                public void onError(ExError exError) {
                                    LogUtils.logFatal(TAG, "消耗失败: productId: %s, code: %d, msg: %s", hwZfInfo.getHwProductId(), exError.getCode(), exError.getMsg());
                                }
                            });
                        }
                    } catch (Exception e) {
                        LogUtils.logWarning(TAG, "checkConsumeRecord 创建消耗商品失败: ", e);
                    }
                }

                // 存在与当前支付商品一致的没消耗商品
                if (targetZfInfo != null && !TextUtils.isEmpty(targetSignature)) {
                    LogUtils.logFatal(TAG, "请求消耗与当前支付商品一致的未消耗商品: " + targetZfInfo.getHwProductId());
                    HwpManager.pay(HwpActivity.this, targetZfInfo.getHwOrder(), targetZfInfo.getPurchaseToken(), targetZfInfo.getpStr(), targetSignature, new Callback<PaymentResult>() {
                        @Override
                        public void onSuccess(PaymentResult result) {
                            // Payment continues only when the server reports the matching purchase
                            // consumed; a false result or an error ends the activity with the
                            // consume-failed message.
                            if (!result.isSuccess()) {
                                LogUtils.logFatal(TAG, "请求消耗与当前支付商品一致的未消耗商品 onSuccess: 消耗失败");
                                showError(new ExError(
                                        -1,
                                        getString("ew_error_hw_consume_fail"),
                                        "hpa249152"));
                                return;
                            }

                            startPayment();
                        }

                        @Override
                        public void onError(ExError exError) {
                            LogUtils.logFatal(TAG, "请求消耗与当前支付商品一致的未消耗商品失败: code: %d, msg: %s", exError.getCode(), exError.getMsg());
                            showError(new ExError(
                                    exError.getCode(),
                                    getString("ew_error_hw_consume_fail"),
                                    "hpa258141"));
                        }
                    });
                } else {
                    startPayment();
                }
            }
        });
    }

    /**
     * Every error path ends here, and the failure message goes to PaymentManager before the
     * activity finishes.
     */
    private void finishWithMessage(String message) {
        // 通知支付失败
        PaymentManager.notifyPayFailed(getApplicationContext(), message);
        finishSelf();
    }

    private void launchZf(OrderData orderData) {
        BigDataBehaviourManager.getInstance().reportPayUiStart();
        // The success callback has no action; only an error from doZF ends the flow at this point.
        HwManager.getInstance().doZF(this, productInfo.getProductId(), buildHwpLoad(orderData), new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
            }

            @Override
            public void onError(ExError exError) {
                showError(exError);
            }
        });
    }

    /**
     * Combines three sources. From productInfo come the price, the product name as the CP product
     * id and the product id as the Hw product id. From config come the order, currency and server
     * id, and from orderData the SDK order number. The user id field carries the stored user's
     * last login time converted to a string.
     */
    private HwpLoad buildHwpLoad(OrderData zfInfo) {
        HwpLoad load = new HwpLoad();
        load.setPrice(productInfo.getPrice());
        load.setCpOrder(config.getOrder());
        load.setSdkOrder(zfInfo.getOrder());
        load.setCurrency(config.getCurrency());
        load.setCpProductId(productInfo.getProductName());
        load.setHwProductId(productInfo.getProductId());
        load.setServerId(config.getServerId());
        load.setUserId(String.valueOf(DataManager.getInstance().getUserData(this).getLastLoginTime()));

        LogUtils.logInfo(TAG, "createHwpLoad: " + load);
        return load;
    }

    /**
     * Saved state takes precedence over the intent, so a recreated activity keeps the config
     * written by onSaveInstanceState; the result is null if neither source has the key.
     */
    private void restoreConfig(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            config = savedInstanceState.getParcelable(EXTRA_ZF_CONFIG);
        } else {
            config = getIntent().getParcelableExtra(EXTRA_ZF_CONFIG);
        }
    }

    private void handleZfResult(Intent data) {
        // 获取 code 并处理

        HwZfInfo hwZfInfo = HwManager.getInstance().getHwZfInfo(this, data);
        LogUtils.logInfo(TAG, "handleZfResult: code: " + hwZfInfo.getResultCode());

        // Code 0 goes on to consumption in onZfFinished, 60000 shows the canceled message and
        // 30101 runs retryLogin; 60051 shows the failed message with code -1, while every other
        // code shows the same message carrying the code itself.
        switch (hwZfInfo.getResultCode()) {
            case 0: {
                onZfFinished(hwZfInfo.getpStr(), hwZfInfo.getSign());
                break;
            }
            case 60051: {
                showError(new ExError(
                        -1,
                        getString("ew_zf_failed_title"),
                        "hpa451104"));
                break;
            }
            case 60000: {
                showError(new ExError(-1, getString("ew_zf_canceled_title"), "hpa448122"));
                break;
            }

            case 30101: {
                retryLogin();
                break;
            }
            default: {
                showError(new ExError(
                        hwZfInfo.getResultCode(),
                        getString("ew_zf_failed_title"),
                        "hpa461119"));
                break;
            }
        }
    }

    /**
     * The retry runs whether this login succeeds or fails; only retryZf's counter limits the loop.
     */
    private void retryLogin() {
        HwManager.getInstance().login(this, new Callback<HwUserData>() {
            @Override
            public void onSuccess(HwUserData data) {
                retryZf();
            }

            @Override
            public void onError(ExError exError) {
                retryZf();
            }
        });
    }

    private void retryZf() {
        // Pre-increment: the first and second retries (count 1 and 2) restart from login, and the
        // third (count 3) shows the failed error, so there are at most two restarts per activity
        // instance.
        if (++retryCount > 2) {
            showError(new ExError(
                    -1,
                    getString("ew_zf_failed_title"),
                    "hpa48998"));
        } else {
            // Restarts the whole chain from the environment check, including product lookup and
            // consumption of leftover purchases.
            login(this);
        }
    }

    /**
     * A null intent is an error. Otherwise the returnCode extra decides: 0 continues to
     * checkProduct, 60000 shows the canceled message, 60050 shows the login-failure message, and
     * anything else shows the area-not-supported message with the code.
     */
    private void handleLoginResult(Intent data) {
        if (data == null) {
            showError(new ExError(
                    -1,
                    getString("ew_error_hw_login_fail"),
                    "hpa539123"));
            return;
        }

        // A missing extra defaults to 1, which reaches the final branch: an intent without
        // returnCode produces an error carrying code 1.
        int returnCode = data.getIntExtra("returnCode", 1);
        if (returnCode == 0) {
            checkProduct();
        } else if (returnCode == 60000) {
            showError(new ExError(-1, getString("ew_zf_canceled_title"), "hpa518118"));
        } else if (returnCode == 60050) {
            showError(new ExError(
                    -1,
                    getString("ew_error_hw_login_fail"),
                    "hpa551123"));
        } else {
            showError(new ExError(
                    returnCode,
                    getString("ew_error_hw_zf_area_not_support"),
                    "hpa554120"));
        }
    }

    /**
     * Starts checkZfEnv; success moves on to checkProduct and failure to showError.
     */
    private void login(Activity activity) {
        // 登录检查环境
        HwManager.getInstance().checkZfEnv(activity, new Callback<Void>() {

            @Override
            public void onSuccess(Void param) {
                checkProduct();
            }

            @Override
            public void onError(ExError exError) {
                showError(exError);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3000 is forwarded unchanged to HwManager.onActivityResult3; codes other
        // than 3000, 3001 and 3002 are ignored.
        switch (requestCode) {
            case 3000:
                HwManager.getInstance().onActivityResult3(this, requestCode, resultCode, data);
                break;
            case REQUEST_CODE_LOGIN:
                handleLoginResult(data);
                break;
            case REQUEST_CODE_ZF:
                handleZfResult(data);
                break;
        }
    }

    /**
     * Returns null for a null or empty input, but an empty list when the input has entries and
     * none match; findProduct treats both as no match.
     */
    private List<SdkProductInfo> filterProductsById(String targetProductId, List<SdkProductInfo> productInfos) {
        if (productInfos == null || productInfos.isEmpty()) return null;

        List<SdkProductInfo> list = new ArrayList<>();
        for (SdkProductInfo info : productInfos) {
            if (info.getProductId().equals(targetProductId)) {
                list.add(info);
            }
        }

        return list;
    }

    /**
     * Picks the first product whose id equals config.getProductId(): ids [a, b, a] with target a
     * yield the entry at index 0.
     */
    private SdkProductInfo findProduct(ZFConfig config, List<SdkProductInfo> productInfos) {
        if (config == null) return null;
        if (productInfos == null || productInfos.isEmpty()) return null;

        String targetProductId = config.getProductId();
        List<SdkProductInfo> targetProducts = filterProductsById(targetProductId, productInfos);
        if (targetProducts == null || targetProducts.isEmpty()) {
            return null;
        }

        SdkProductInfo targetProduct = targetProducts.get(0);
        return targetProduct;
    }

    private void onZfFinished(String pStr, String sign) {
        BigDataBehaviourManager.getInstance().reportPayUiEnd();
        // pStr is parsed again here, and a null result ends the flow before any server call.
        final HwZfInfo hwZfInfo = HwManager.getInstance().getHwZfInfo(pStr);
        if (hwZfInfo == null) {
            showError(new ExError(
                    -1,
                    getString("ew_zf_failed_title"),
                    "hpa503165"));
            return;
        }
        // 请求后台消耗
        HwpManager.pay(this, hwZfInfo.getHwOrder(), hwZfInfo.getPurchaseToken(), hwZfInfo.getpStr(), sign, new Callback<PaymentResult>() {
            @Override
            public void onSuccess(PaymentResult result) {
                // Only a successful consumption of the new purchase builds a ZFResult for the
                // game; a false result ends with code -3008.
                if (result.isSuccess()) {
                    // Price, currency, product id, server and role fields come from the original
                    // request config; only the Hw order id, stored in the googleOrder field, comes
                    // from the purchase.
                    final ZFResult zfResult = new ZFResult();
                    zfResult.setPrice(config.getPrice());
                    zfResult.setCurrency(config.getCurrency());
                    zfResult.setCpOrder(config.getOrder());
                    zfResult.setGoogleOrder(hwZfInfo.getHwOrder());
                    zfResult.setProductId(config.getProductId());
                    zfResult.setServerId(config.getServerId());
                    zfResult.setServerName(config.getServerName());
                    zfResult.setRoleId(config.getRoleId());
                    zfResult.setRoleName(config.getRoleName());
                    zfResult.setMark(config.getMark());

                    onPaymentSuccess(zfResult);
                } else {
                    LogUtils.logFatal(TAG, "onHwZfFinished validateHwZf onSuccess: 消耗失败: purchaseData: %s, signature: %s", pStr, sign);
                    showError(new ExError(
                            -3008,
                            getString("ew_error_hw_consume_fail"),
                            "hpa511151"));
                }
            }

            @Override
            public void onError(ExError exError) {
                LogUtils.logFatal(TAG, "onHwZfFinished onError: code: %d, msg: %s", exError.getCode(), exError.getMsg());
                showError(exError);
            }
        });
    }

    /**
     * Reports the error first, then clears loading. With the pay-tips dialog enabled, finishing
     * waits for the dialog click; otherwise the activity finishes at once. Either way the message
     * passed on is exError.getMsg(), which can be empty, as in the -3009 product-not-found error.
     */
    protected void showError(final ExError exError) {
        BigDataBehaviourManager.getInstance().reportPayUiError(exError.getCode(), exError.getMsg());
        hideLoading();

        if (SdkConfig.getInstance(SdkHelper.getCurrentContext()).isShowPayTipsDialog()) {
            SDKDialog.showError(this, exError, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finishWithMessage(exError.getMsg());
                }
            });
        } else {
            finishWithMessage(exError.getMsg());
        }
    }

    /**
     * The result reaches PaymentManager.handleResult before finishSelf; with the pay-tips dialog
     * enabled, both wait for the close button.
     */
    private void onPaymentSuccess(final ZFResult result) {

        hideLoading();

        if (SdkConfig.getInstance(SdkHelper.getCurrentContext()).isShowPayTipsDialog()) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    PaymentManager.handleResult(SdkHelper.getCurrentContext(), result);
                    finishSelf();
                }
            };
            showOneBtnDialog(
                    getString("ew_zf_finished_title"),
                    getString("ew_zf_finished"),
                    getString("ew_close"),
                    listener);
        } else {
            PaymentManager.handleResult(SdkHelper.getCurrentContext(), result);
            finishSelf();
        }
    }

    /**
     * Without a call to super, the back key has no effect, so in this class the activity ends only
     * through finishWithMessage or onPaymentSuccess calling finishSelf.
     */
    @Override
    public void onBackPressed() {
        // 不响应物理返回键
    }

    /**
     * Puts the config under EXTRA_ZF_CONFIG, which restoreConfig reads on first creation, and
     * launches through SdkHelper.startIntent.
     */
    public static void start(Context context, ZFConfig config) {
        Intent intent = new Intent(context, HwpActivity.class);
        intent.putExtra(EXTRA_ZF_CONFIG, config);
        SdkHelper.startIntent(context, intent);
    }
}
