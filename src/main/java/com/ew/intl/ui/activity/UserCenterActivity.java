/*
 * Shows the account center screen for the signed-in user. It reads the user data and the game info
 * passed in by start, looks up its views by resource name, and routes each tap through onClick to
 * a helper that opens another activity, a web page or a dialog. onCreate must run restoreGameInfo
 * before initViews and refreshUi, because refreshUi reads userData. Which optional buttons show,
 * and where the portrait guideline sits, are decided once in refreshUi from init data, SDK config
 * and screen height. A successful account switch comes back through onActivityResult, is passed to
 * the host through ChannelHelper, and then closes the screen.
 */
package com.ew.intl.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.ew.intl.appsflyer.AppsFlyerManager;
import com.ew.intl.bean.EwGameInfo;
import com.ew.intl.bean.UserData;
import com.ew.intl.unhandledorder.UnhandledOrderManager;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.logic.UserManager;
import com.ew.intl.logic.WebUrlBuilder;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.ui.view.DialogAction;
import com.ew.intl.ui.view.SDKDmaDialog;
import com.ew.intl.util.ClickThrottle;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.ScreenUtil;
import com.ew.intl.util.StringUtils;

public class UserCenterActivity extends BaseActivity
        implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = LogUtils.buildTag("UserCenterActivity");
    /**
     * Key used both for the launching intent extra and for the saved instance state, so
     * restoreGameInfo can read either source with the same name.
     */
    private static final String EXTRA_GAME_INFO = "GameInfo";

    private View titleBackButton;
    private View bindButton;
    private View switchButton;
    private View csButton;
    private TextView privacyButton;
    private TextView termsButton;
    private RelativeLayout extendUrlLayout;
    private TextView payProtocolButton;
    private TextView idText;
    private View idCopyButton;
    private View idBar;
    private View inheritanceButton;
    private View orderButton;
    private View deleteAccountButton;
    private View dmaButton;
    /**
     * Split point of the layout; refreshUi moves it only in portrait.
     */
    private Guideline guideline;
    private ImageView logoImage;

    @Override
    protected boolean enableNotchCompat() {
        return false;
    }

    /**
     * Read again from DataManager in restoreGameInfo and never taken from saved state; supplies
     * the user name for the id text and the copy button.
     */
    private UserData userData;
    /**
     * Taken from saved state when the activity is recreated, otherwise from the launching intent;
     * passed on to the bind screen and to WebUrlBuilder.
     */
    private EwGameInfo gameInfo;

    /**
     * Wraps the game info as a parcelable extra and launches through SdkHelper.startIntent with
     * the caller's context, so callers need no activity of this class.
     */
    public static void start(Context context, EwGameInfo info) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra(EXTRA_GAME_INFO, info);
        SdkHelper.startIntent(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "ew_activity_user_center"));
        restoreGameInfo(savedInstanceState);
        initViews();
        refreshUi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1278 is handled here. Any other request goes to ChannelHelper first, and
        // the default handling runs only when the channel reports that it did not consume the
        // result.
        if (requestCode == 1278) {
            handleSdkResult(resultCode);
        } else {
            if (!ChannelHelper.getInstance().onActivityResult(this, requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes through finishSelf instead of the default back behaviour, so system back and the
        // title back button end the screen the same way.
        finishSelf();
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickThrottle judges too close to the previous one are dropped before
        // dispatch. The target is found by comparing the view with each stored button, so a view
        // not listed here does nothing.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (view.equals(titleBackButton)) {
            onBackPressed();
        } else if (view.equals(bindButton)) {
            openBind();
        } else if (view.equals(switchButton)) {
            openSwitchAccountCheck();
        } else if (view.equals(privacyButton)) {
            openPrivacyPolicy();
        } else if (view.equals(termsButton)) {
            openTermsOfUse();
        } else if (view.equals(payProtocolButton)) {
            openPayProtocol();
        } else if (view.equals(csButton)) {
            openCustomerService();
        } else if (view.equals(inheritanceButton)) {
            openInheritance();
        } else if (view.equals(idCopyButton)) {
            // Hands the user name and the copy-success text to SdkHelper.saveEwLabel.
            SdkHelper.saveEwLabel(this, userData.getUserName(), getString("ew_id_copy_success"));
        } else if (view.equals(orderButton)) {
            openOrderPage();
        } else if (view.equals(deleteAccountButton)) {
            showDeleteAccountWarning();
        } else if (view.equals(dmaButton)) {
            openDma();
        }
    }

    private void showLongClickInfo() {
        showOneBtnDialog(SdkHelper.buildDebugInfo(this));
    }

    @Override
    public boolean onLongClick(View view) {
        // Only the logo consumes a long press, and initViews gives it this listener only in a
        // debuggable build or when the switch-account flag is set; the dialog shows the text from
        // SdkHelper.buildDebugInfo.
        if (view.equals(logoImage)) {
            showLongClickInfo();
            return true;
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Hides the navigation bar again each time the window regains focus, for example after a
        // dialog shown over it closes.
        if(hasFocus){
            hideNavigationBar();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores gameInfo before calling super, under the same key start used for the intent
        // extra.
        outState.putParcelable(EXTRA_GAME_INFO, gameInfo);
        super.onSaveInstanceState(outState);
    }

    private void restoreGameInfo(Bundle savedInstanceState) {
        userData = DataManager.getInstance().getUserData(this);
        // Saved state is checked first and the intent only when there is none, so a recreated
        // screen keeps the game info it had saved.
        if (savedInstanceState != null) {
            gameInfo = savedInstanceState.getParcelable(EXTRA_GAME_INFO);
        } else {
            gameInfo = getIntent().getParcelableExtra(EXTRA_GAME_INFO);
        }
    }

    private void initViews() {
        // Registers this activity as the click listener on each tappable view; idText, idBar,
        // extendUrlLayout and guideline are only looked up because refreshUi changes them. The
        // three text links get the underline flag on their paint.
        titleBackButton = getView("ew_title_back");
        titleBackButton.setOnClickListener(this);

        bindButton = getView("ew_bind_btn");
        bindButton.setOnClickListener(this);

        switchButton = getView("ew_switch_btn");
        switchButton.setOnClickListener(this);

        csButton = getView("ew_cs_btn");
        csButton.setOnClickListener(this);

        privacyButton = getView("ew_privacy_policy_btn");
        privacyButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyButton.setOnClickListener(this);

        termsButton = getView("ew_term_of_use_btn");
        termsButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        termsButton.setOnClickListener(this);

        extendUrlLayout = getView("ew_rl_extend_url");

        payProtocolButton = getView("ew_pay_protocol_btn");
        payProtocolButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        payProtocolButton.setOnClickListener(this);

        idText = getView("ew_id_tv");

        idCopyButton = getView("ew_id_copy_btn");
        idCopyButton.setOnClickListener(this);

        idBar = getView("ew_id_bar");

        inheritanceButton = getView("ew_inheritance_btn");
        inheritanceButton.setOnClickListener(this);

        orderButton = getView("ew_order_btn");
        orderButton.setOnClickListener(this);

        deleteAccountButton = getView("ew_delete_account_btn");
        deleteAccountButton.setOnClickListener(this);

        dmaButton = getView("ew_dma_btn");
        dmaButton.setOnClickListener(this);

        guideline = getView("ew_guild_line");

        logoImage = getView("ew_logo_iv");
        logoImage.setImageResource(getDrawableID("ew_center_logo"));

        // Without a debuggable build or the switch-account flag, the logo has no long-click
        // listener and the debug dialog cannot be reached.
        if (LogUtils.isDebuggable(this) || SdkConfig.getInstance().isEnableSwitchAccountFlag()) {
            logoImage.setOnLongClickListener(this);
        }

    }

    private void refreshUi() {
        idText.setText(getString("ew_id_title", userData.getUserName()));

        String url = DataManager.getInstance().getInitData(this).getPolicyUrl();
        // The customer-service button is set to GONE when web customer service is off in the SDK
        // config or the init data's policy URL is empty. openCustomerService builds its own URL
        // through WebUrlBuilder and does not use this policy URL.
        if (!SdkConfig.getInstance(this).isEnableWebCustomService() || TextUtils.isEmpty(url)) {
            hideView(csButton, true);
        } else {
            showView(csButton);
        }

        // The third-party login config in the current global data is asked whether entry -2 is
        // enabled. That one answer decides both the inheritance button and the guideline percent
        // below.
        boolean hasInheritance = DataManager.getInstance().getCurrentGlobalData().getThirdLoginConfig().isEnabled(-2);
        showView(idBar);
        if (hasInheritance) {
            showView(inheritanceButton);
        } else {
            hideView(inheritanceButton, true);
        }

        // in portrait the guideline position depends on the screen height and the extra inheritance button
        if (isPortrait()) {
            // With the inheritance button shown, a height of 700 puts the guideline at 0.40, and a
            // height of 680 or less at 0.35. Without it the values are 0.50 and 0.46, so a height
            // of exactly 680 takes the smaller value.
            int scanHeight = ScreenUtil.getScreenHeight(this);
            if (hasInheritance) {
                if (scanHeight > 680) {
                    guideline.setGuidelinePercent(0.40f);
                } else {
                    guideline.setGuidelinePercent(0.35f);
                }
            } else {
                if (scanHeight > 680) {
                    guideline.setGuidelinePercent(0.50f);
                } else {
                    guideline.setGuidelinePercent(0.46f);
                }
            }
        }

        // Reads the same banner URL field that openPayProtocol opens, so the pay protocol button
        // appears only when there is a URL to open.
        String payProtocolUrl = DataManager.getInstance().getInitData(this).getBannerUrl();
        boolean isDmaOpen = SdkHelper.needsDmaConsent(this);

        // This block only ever makes views visible and never hides them, so the container and each
        // child are shown separately. For example, with a banner URL but no consent needed, the
        // container and the pay protocol button show, while the DMA button keeps the visibility it
        // already had.
        if (StringUtils.isNotEmpty(payProtocolUrl) || isDmaOpen) {
            extendUrlLayout.setVisibility(View.VISIBLE);

            if (StringUtils.isNotEmpty(payProtocolUrl)) {
                payProtocolButton.setVisibility(View.VISIBLE);
            }
            if (isDmaOpen) {
                dmaButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openInheritance() {
        InheritanceSettingActivity.start(this);
    }

    private void openBind() {
        BindActivity.start(this, gameInfo);
    }

    private void openSwitchAccountCheck() {
        // When UserManager allows third-party login for this user, the switch screen opens at
        // once. Otherwise a warning dialog comes first: only the continue button goes on, and the
        // cancel listener and the third listener both just dismiss.
        if (UserManager.isThirdPartyLoginAllowed(userData)) {
            openSwitchAccount();
        } else {
            showTwoBtnDialog(getString("ew_switch_account_warning"), getString("ew_continue"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    openSwitchAccount();
                }
            }, getString("ew_cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
    }

    private void openSwitchAccount() {
        Intent intent = new Intent(this, SwitchAccountActivity.class);
        SwitchAccountActivity.startForResult(this, 0, intent);
    }

    private void openCustomerService() {
        // Builds the page URL from the context and gameInfo, then opens it with the flag true,
        // whereas the three policy pages pass false.
        String url = WebUrlBuilder.buildUrl(this, gameInfo);
        CommonWebActivity.start(this, null, url, true);
    }

    private void openOrderPage() {
        // Delegates entirely to UnhandledOrderManager.check, passing true and a null callback.
        UnhandledOrderManager.getInstance().check(this, true, null);
    }

    private void showDeleteAccountWarning() {
        // First of two confirmations. Sure dismisses this dialog and opens
        // showDeleteAccountDialog, cancel only dismisses, and both trailing arguments are null.
        showSDKDialog(getString("ew_tips"),
                getString("ew_delete_account_msg"),
                new DialogAction(getString("ew_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }),
                new DialogAction(getString("ew_sure"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDeleteAccountDialog();
                    }
                }),
                null, null);
    }

    private void showDeleteAccountDialog() {
        // Lists four tips, each led by a middle dot and joined by newlines, with no newline after
        // the last one. The text is plain, not markup, despite the builder's name.
        StringBuilder tipsHtml = new StringBuilder();
        tipsHtml.append("\u00B7").append(getString("ew_delete_account_tip1")).append("\n")
                .append("\u00B7").append(getString("ew_delete_account_tip2")).append("\n")
                .append("\u00B7").append(getString("ew_delete_account_tip3")).append("\n")
                .append("\u00B7").append(getString("ew_delete_account_tip4"));

        showSDKDialog(getString("ew_delete_account_title"),
                tipsHtml.toString(),
                new DialogAction(getString("ew_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }),
                new DialogAction(getString("ew_sure"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming opens the same WebUrlBuilder page as customer service, so
                        // this activity removes no account itself. getActivity() is used because
                        // inside the anonymous listener this refers to the listener, not the
                        // activity.
                        String url = WebUrlBuilder.buildUrl(getActivity(), gameInfo);
                        CommonWebActivity.start(getActivity(), null, url, true);
                    }
                }),
                null, null);
    }

    private void openPrivacyPolicy() {
        // Each of the three policy pages opens a URL taken straight from the init data with the
        // flag false: privacy uses getCdnUrl, terms uses getForumUrl and the pay protocol uses
        // getBannerUrl.
        CommonWebActivity.start(this, null, DataManager.getInstance().getInitData(this).getCdnUrl(), false);
    }

    private void openTermsOfUse() {
        CommonWebActivity.start(this, null, DataManager.getInstance().getInitData(this).getForumUrl(), false);
    }

    private void openPayProtocol() {
        CommonWebActivity.start(this, null, DataManager.getInstance().getInitData(this).getBannerUrl(), false);
    }

    private void openDma() {
        // Shows the consent dialog; only when its callback fires is start2 called on the manager
        // singleton with this activity.
        SDKDmaDialog.showDmaDialog(this, new SimpleCallback<Void>() {
            @Override
            public void callback(Void data) {
                AppsFlyerManager.getInstance().start2(getActivity());
            }
        });
    }

    private void handleSdkResult(int resultCode) {
        // Only result code 1279 acts, and every other result leaves the screen open. The host is
        // told of the switch with user data read again from DataManager, because the userData
        // field was loaded before the switch. The screen then closes.
        if (resultCode == 1279) {
            // Switched successfully, callback to the host application
            ChannelHelper.getInstance().callbackSwitchAccountSuccess(DataManager.getInstance().getUserData(this));
            finishSelf();
        }
    }
}
