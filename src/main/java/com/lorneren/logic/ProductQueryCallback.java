/*
 * Handles the product query made before a payment. A failed query, or a list without the ordered
 * product, clears payInProgress, closes the pay loading dialog when SdkConfig shows one, and ends
 * in notifyPaymentFailed, at once or, with pay tips on, after the user clicks sure in an error
 * dialog. When the product is found, its local price and currency go into a PayConfig built from
 * the order, and the manager prepares the channel pay config with PayConfigCallback taking over.
 */
package com.lorneren.logic;

import android.app.Activity;
import android.text.TextUtils;

import com.lorneren.open.ErrorInfo;
import com.lorneren.open.PayConfig;
import com.lorneren.open.ProductInfo;
import com.lorneren.openapi.OrderInfo;
import com.lorneren.openapi.PaymentCallback;
import com.lorneren.openapi.QueryProductCallback;
import com.lorneren.ui.view.DialogButton;
import com.lorneren.ui.view.LoadingDialogManager;
import com.lorneren.ui.view.SDKDialog;
import com.lorneren.util.LogUtils;
import com.lorneren.util.ResourceUtils;

import java.util.List;

class ProductQueryCallback implements QueryProductCallback {

    final SuperSdkManager manager;
    final OrderInfo orderInfo;
    final Activity activity;
    final PaymentCallback paymentCallback;

    ProductQueryCallback(SuperSdkManager manager, OrderInfo orderInfo, Activity activity, PaymentCallback paymentCallback) {
        this.manager = manager;
        this.orderInfo = orderInfo;
        this.activity = activity;
        this.paymentCallback = paymentCallback;
    }

    @Override
    public void onQueryFailed(ErrorInfo errorInfo) {
        // Cleared first so a new payment can be started while any error dialog is still open.
        this.manager.payInProgress = false;
        if (SdkConfig.load(this.activity).isShowPayLoading()) {
            LoadingDialogManager.getInstance().dismissDialog();
        }
        if (SdkConfig.load(this.activity).isShowPayTipsDialog()) {
            // Empty messages fall back to the super_pay_failed resource text before the dialog is
            // built.
            errorInfo.setErrorMsg(TextUtils.isEmpty(errorInfo.getErrorMsg()) ? ResourceUtils.getString2(this.activity, "super_pay_failed") : errorInfo.getErrorMsg());
            DialogButton createSureButton = DialogButton.createSureButton(new ProductInvalidClickListener(this, errorInfo));
            DialogButton createContactUsButtonIfNeeded = DialogButton.createContactUsButtonIfNeeded(this.activity, errorInfo);
            // A fixed trace id is set on the error before its message is built, distinct from the
            // one PayConfigCallback sets.
            errorInfo.setTraceId("c102444");
            SDKDialog.showBuiltDialog(this.activity, null, SDKDialog.buildErrorMessage(errorInfo), createContactUsButtonIfNeeded == null ? null : createSureButton, createContactUsButtonIfNeeded == null ? createSureButton : createContactUsButtonIfNeeded, null, createSureButton);
            // Returning skips the immediate report; ProductInvalidClickListener reports the
            // failure on click.
            return;
        }
        this.manager.notifyPaymentFailed(this.activity, this.paymentCallback, errorInfo);
    }

    @Override
    public void onQuerySuccess(List<ProductInfo> list) {
        // Looked up by the order's product id; a null or empty list, or no match, takes the
        // invalid-product branch.
        ProductInfo findProduct = this.manager.findProduct(this.orderInfo.getProductId(), list);
        if (list == null || list.isEmpty() || findProduct == null) {
            this.manager.payInProgress = false;
            if (SdkConfig.load(this.activity).isShowPayLoading()) {
                LoadingDialogManager.getInstance().dismissDialog();
            }
            String message = ResourceUtils.getString2(this.activity, "super_product_invalid");
            // With logging on, the product id is appended: a product id of p1 gives the resource
            // text followed by "(p1)".
            if (LogUtils.isLogEnabled()) {
                message = message + "(" + this.orderInfo.getProductId() + ")";
            }
            // Built here with code -100034 and a fixed trace id, since this branch has no server
            // error to pass on.
            ErrorInfo errorInfo = new ErrorInfo(-100034, message, "c94691");
            if (SdkConfig.load(this.activity).isShowPayTipsDialog()) {
                // showError takes the listener directly, so the failure is reported only when the
                // user clicks it.
                SDKDialog.showError(this.activity, errorInfo, new ProductErrorClickListener(this, errorInfo));
            } else {
                this.manager.notifyPaymentFailed(this.activity, this.paymentCallback, errorInfo);
            }
        } else {
            // The order's PayConfig gets the matched product's local price and currency, so the
            // payment carries the queried values rather than only the order's.
            PayConfig payConfig = new PayConfig(this.orderInfo);
            payConfig.setLocalPrice(findProduct.getLocalPrice());
            payConfig.setLocalCurrency(findProduct.getLocalCurrency());
            // payInProgress stays set on this path; PayConfigCallback clears it if getting the pay
            // config fails.
            this.manager.preparePayConfig(this.activity, payConfig, new PayConfigCallback(this, payConfig));
        }
    }
}
