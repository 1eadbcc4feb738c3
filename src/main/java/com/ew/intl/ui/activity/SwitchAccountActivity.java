/*
 * Shows one row per login way and, after a successful login through any of them, hands the
 * resulting user on according to how the screen was started. Guest and third-party logins go
 * through UserManager with a shared LoginCallback. Platform and inheritance logins open their own
 * screens and resume in onActivityResult. The from and forResult extras are read once in onCreate;
 * they decide where the user goes in onLoggedIn and whether backing out reports a cancelled login.
 */
package com.ew.intl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ew.intl.bean.PlatUserData;
import com.ew.intl.bean.ThirdLoginConfigItem;
import com.ew.intl.bean.UserData;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.logic.UserManager;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.ui.view.TitleBar;
import com.ew.intl.ui.view.adapter.ItemAdapter;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the login ways the configuration enables (the ids of ThirdLoginConfig: 100 platform
 * account, -2 inheritance code, 3 Facebook, 1 Google, 7 LINE, 8 Naver, 6 Apple) and a new guest
 * account, and logs in with the one chosen. From is 1 when a login failed, 2 for a switch of
 * account; a screen that starts it for a result gets 1279 on request 1278.
 */
public class SwitchAccountActivity extends BaseActivity implements TitleBar.TitleBarListener {

    public static final int REQUEST_SWITCH_ACCOUNT = 1278;
    public static final int RESULT_SWITCH_ACCOUNT_OK = 1279;
    private static final String EXTRA_FROM = "SwitchFrom";
    private static final String EXTRA_FOR_RESULT = "SwitchForResult";
    /**
     * Kept apart from the config ids this screen lists. nameOf maps it to guest, so its row uses
     * ew_login_with_guest and ew_logo_guest_enable.
     */
    private static final int GUEST = 0;

    /**
     * 1 after a failed login; any other value is handled as a switch. It is read from the intent
     * and defaults to 2 when missing.
     */
    private int from;
    /**
     * When true, the user goes back as an activity result instead of to the game's login
     * callbacks.
     */
    private boolean forResult;

    public static void start(Activity activity, int from) {
        Intent intent = new Intent(activity, SwitchAccountActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        SdkHelper.startIntent(activity, intent);
    }

    /**
     * Uses the caller's intent as given and only adds the two extras, so the caller sets the
     * target.
     */
    public static void startForResult(Activity activity, int from, Intent intent) {
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        SdkHelper.startActivityForResult(activity, intent, REQUEST_SWITCH_ACCOUNT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID("ew_activity_switch_account"));
        from = getIntent().getIntExtra(EXTRA_FROM, 2);
        forResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
        TitleBar titleBar = getView("ew_title_bar");
        titleBar.init(this, this);
        titleBar.setCenterText(getString("ew_switch_account"));
        // The rows are fixed at creation; the list is not rebuilt while the screen is open.
        ItemAdapter<Integer> adapter = new ItemAdapter<>(this, loginWays(), "ew_button_item");
        adapter.setItemBinder(new ItemAdapter.ItemBinder<Integer>() {
            @Override
            public void bindItem(ViewHolder viewHolder, int position, int checkedPosition, List<Integer> items) {
                String name = ThirdPartyAuth.nameOf(items.get(position));
                TextView text = ResourceUtil.findView(viewHolder.getConvertView(), "ew_item_text");
                text.setText(getString("ew_login_with_" + name));
                ImageView logo = ResourceUtil.findView(viewHolder.getConvertView(), "ew_item_logo");
                logo.setImageResource(getDrawableID("ew_logo_" + name + "_enable"));
            }
        });
        final ListView list = getView("ew_list_view");
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> loginWith((Integer) parent.getItemAtPosition(position)));
    }

    /**
     * The ways the configuration enables that this screen can log in with, in their order, then
     * a guest account.
     */
    private List<Integer> loginWays() {
        // -2 is included here but not on the bind screen. Guest is always appended last, so the
        // list has at least one row even when the config enables nothing.
        List<Integer> ways = new ArrayList<>();
        for (ThirdLoginConfigItem item : DataManager.getInstance().getCurrentGlobalData().getThirdLoginConfig().getSortedItems()) {
            int way = item.getPlatformId();
            if (item.isEnabled() && (way == 100 || way == -2 || isThirdParty(way))) {
                ways.add(way);
            }
        }
        ways.add(GUEST);
        return ways;
    }

    /**
     * A linear scan of ThirdPartyAuth.TYPES. It is package-private so that the bind screen filters
     * with the same set.
     */
    static boolean isThirdParty(int way) {
        for (int type : ThirdPartyAuth.TYPES) {
            if (type == way) {
                return true;
            }
        }
        return false;
    }

    /**
     * Platform and inheritance open their own screens and return through onActivityResult; guest
     * and third-party ways log in from here.
     */
    private void loginWith(final int way) {
        if (way == 100) {
            PlatLoginActivity.start(this);
        } else if (way == -2) {
            InheritanceLoginActivity.start(this, false);
        } else if (way == GUEST) {
            showLoading();
            // A guest login passes an empty name and password with the flag set; the answer comes
            // to LoginCallback.
            UserManager.loginWithUsername(this, "", "", true, new LoginCallback());
        } else {
            ThirdPartyAuth.signIn(this, way, new Callback<String[]>() {
                @Override
                public void onSuccess(String[] auth) {
                    // The indexes follow ThirdPartyAuth's answer order: token, open id, nick name,
                    // user name.
                    loginWithCode(auth[0], auth[1], auth[2], auth[3], way);
                }

                @Override
                public void onError(ExError error) {
                    showError(error);
                }
            });
        }
    }

    private void loginWithCode(String token, String openId, String nickName, String userName, int way) {
        showLoading();
        UserManager.loginWithCode(this, token, openId, nickName, userName, way, new LoginCallback());
    }

    private void showError(ExError error) {
        SDKDialog.showError(this, error, (dialog, which) -> dialog.dismiss());
    }

    /**
     * Shared by the guest and code logins. The loading view is hidden on both outcomes before the
     * user is handed on or the error is shown.
     */
    private class LoginCallback implements Callback<UserData> {
        @Override
        public void onSuccess(UserData userData) {
            hideLoading();
            onLoggedIn(userData);
        }

        @Override
        public void onError(ExError error) {
            hideLoading();
            showError(error);
        }
    }

    /**
     * Hands the user on: to the screen that asked for a result, else to the game as a login or a
     * switch of account. A switch first tells the login listener that the old account is gone.
     */
    private void onLoggedIn(UserData userData) {
        // Traced: from 2 with forResult false calls onSwitchAccount, then
        // callbackSwitchAccountSuccess. from 1 calls only onLoginSuccess. forResult true with from
        // 2 calls onSwitchAccount, then sets result 1279, and no success callback reaches the
        // game.
        if (from != 1 && ChannelHelper.getInstance().getLoginListener() != null) {
            ChannelHelper.getInstance().getLoginListener().onSwitchAccount();
        }
        if (forResult) {
            setResult(RESULT_SWITCH_ACCOUNT_OK);
        } else if (from == 1) {
            ChannelHelper.getInstance().onLoginSuccess(userData);
        } else {
            ChannelHelper.getInstance().callbackSwitchAccountSuccess(userData);
        }
        // The screen closes on every success path, whichever branch ran.
        finishSelf();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PlatLoginActivity.REQUEST_CODE_LOGIN && resultCode == PlatLoginActivity.RESULT_LOGIN_OK) {
            PlatUserData platUser = (PlatUserData) data.getSerializableExtra(PlatLoginActivity.EXTRA_USER_INFO);
            // The platform returns the account name as the user id and the session token as the name.
            loginWithCode(platUser.getUserName(), platUser.getUserId(), "", platUser.getUserId(), 100);
        } else if (requestCode == InheritanceLoginActivity.REQUEST_INHERITANCE_LOGIN
                && resultCode == InheritanceLoginActivity.RESULT_LOGIN_SUCCESS) {
            // The user handed on is the one DataManager holds now, not one read from the result
            // intent.
            onLoggedIn(DataManager.getInstance().getUserData(this));
        } else {
            // Everything else, including cancelled platform or inheritance screens, is offered to
            // the pending third-party sign-in.
            ThirdPartyAuth.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a failed-login screen shown for the game reports a cancel; a switch, or a start for
        // a result, just closes.
        if (from == 1 && !forResult) {
            ChannelHelper.getInstance().callbackLoginCancel();
        }
        finishSelf();
    }

    @Override
    public void onLeftClick() {
        // Both title buttons take the back path, so they report the cancel the same way.
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        onBackPressed();
    }

    @Override
    public void onSecondRightClick() {
    }
}
