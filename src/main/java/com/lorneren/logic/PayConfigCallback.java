/*
 * Gets the channel pay config for a product that ProductQueryCallback found. Success records the
 * purchase and starts the channel payment with the outer order and callback. Failure clears
 * payInProgress, closes the pay loading dialog if shown, then either shows an error dialog whose
 * sure button reports the failure or, with tips off, reports it at once.
 */
package com.lorneren.logic;

import android.text.TextUtils;

import com.lorneren.api.ApiCallback;
import com.lorneren.bigdata.event.BigDataEventManager;
import com.lorneren.channel.open.ChannelPayConfig;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.PayConfig;
import com.lorneren.ui.view.DialogButton;
import com.lorneren.ui.view.LoadingDialogManager;
import com.lorneren.ui.view.SDKDialog;
import com.lorneren.util.ResourceUtils;

class PayConfigCallback implements ApiCallback<ChannelPayConfig> {

    final ProductQueryCallback outer;
    final PayConfig payConfig;

    PayConfigCallback(ProductQueryCallback outer, PayConfig payConfig) {
        this.outer = outer;
        this.payConfig = payConfig;
    }

    @Override
    public void onSuccess(ChannelPayConfig channelPayConfig) {
        BigDataEventManager.getInstance().onPurchase(this.payConfig, channelPayConfig);
        this.outer.manager.doPayment(this.outer.activity, this.outer.orderInfo, channelPayConfig, this.outer.paymentCallback);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        this.outer.manager.payInProgress = false;
        if (SdkConfig.load(this.outer.activity).isShowPayLoading()) {
            LoadingDialogManager.getInstance().dismissDialog();
        }
        if (SdkConfig.load(this.outer.activity).isShowPayTipsDialog()) {
            // An empty message is replaced by the super_pay_failed string resource before the
            // dialog is built.
            errorInfo.setErrorMsg(TextUtils.isEmpty(errorInfo.getErrorMsg()) ? ResourceUtils.getString2(this.outer.activity, "super_pay_failed") : errorInfo.getErrorMsg());
            DialogButton createSureButton = DialogButton.createSureButton(new PayErrorClickListener(this, errorInfo));
            DialogButton createContactUsButtonIfNeeded = DialogButton.createContactUsButtonIfNeeded(this.outer.activity, errorInfo);
            errorInfo.setTraceId("c99255");
            // Without a contact-us button the first slot is null and the sure button fills the
            // second; with one, sure comes first and contact second. The sure button is also the
            // last argument.
            SDKDialog.showBuiltDialog(this.outer.activity, null, SDKDialog.buildErrorMessage(errorInfo), createContactUsButtonIfNeeded == null ? null : createSureButton, createContactUsButtonIfNeeded == null ? createSureButton : createContactUsButtonIfNeeded, null, createSureButton);
            // Returning keeps the failure from being reported twice; PayErrorClickListener reports
            // it when the sure button is clicked.
            return;
        }
        this.outer.manager.notifyPaymentFailed(this.outer.activity, this.outer.paymentCallback, errorInfo);
    }
}
