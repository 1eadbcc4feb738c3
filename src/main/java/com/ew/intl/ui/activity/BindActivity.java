/*
 * Builds its rows from the enabled login config items that are either the platform account or a
 * ThirdPartyAuth type, draws each row from its bound state, and binds an unbound row when it is
 * tapped. Third-party rows sign in through ThirdPartyAuth and pass the four answer fields to
 * UserManager.bindThirdParty. The platform row goes through PlatBindActivity and resumes in
 * onActivityResult. A successful bind updates the stored user data and redraws the list.
 */
package com.ew.intl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ew.intl.bean.EwGameInfo;
import com.ew.intl.bean.PlatUserData;
import com.ew.intl.bean.ThirdLoginConfigItem;
import com.ew.intl.bean.ThirdPlatformInfo;
import com.ew.intl.bean.UserData;
import com.ew.intl.data.DataManager;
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
 * Lists the accounts the configuration lets the player bind (platform account 100 and the
 * third-party types of ThirdPartyAuth), each with its bound state, and binds the one chosen.
 */
public class BindActivity extends BaseActivity implements TitleBar.TitleBarListener {

    private static final String EXTRA_GAME_INFO = "GameInfo";

    /**
     * Kept as a field so that a successful bind can redraw the rows with their new bound state.
     */
    private ItemAdapter<Integer> adapter;

    public static void start(Activity activity, EwGameInfo info) {
        Intent intent = new Intent(activity, BindActivity.class);
        intent.putExtra(EXTRA_GAME_INFO, info);
        SdkHelper.startIntent(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID("ew_activity_bind"));
        TitleBar titleBar = getView("ew_title_bar");
        titleBar.init(this, this);
        titleBar.setCenterText(getString("ew_connect_with_third_party_account"));
        // Inheritance (-2) is left out here, unlike on the switch screen. Rows follow the config's
        // sorted order, and disabled items are dropped.
        List<Integer> types = new ArrayList<>();
        for (ThirdLoginConfigItem item : DataManager.getInstance().getCurrentGlobalData().getThirdLoginConfig().getSortedItems()) {
            int type = item.getPlatformId();
            if (item.isEnabled() && (type == 100 || SwitchAccountActivity.isThirdParty(type))) {
                types.add(type);
            }
        }
        adapter = new ItemAdapter<>(this, types, "ew_button_item");
        adapter.setItemBinder(new ItemAdapter.ItemBinder<Integer>() {
            @Override
            public void bindItem(ViewHolder viewHolder, int position, int checkedPosition, List<Integer> items) {
                // Resource names come from the type name. For example, type 3 unbound gives the
                // text ew_connect_with_facebook and the logo ew_logo_facebook_enable; bound, it
                // gives ew_facebook_bound and ew_logo_facebook_disable.
                int type = items.get(position);
                String name = ThirdPartyAuth.nameOf(type);
                boolean bound = isBound(type);
                TextView text = ResourceUtil.findView(viewHolder.getConvertView(), "ew_item_text");
                text.setText(getString(bound ? "ew_" + name + "_bound" : "ew_connect_with_" + name));
                ImageView logo = ResourceUtil.findView(viewHolder.getConvertView(), "ew_item_logo");
                logo.setImageResource(getDrawableID("ew_logo_" + name + (bound ? "_disable" : "_enable")));
            }
        });
        ListView list = getView("ew_list_view");
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> bind((Integer) parent.getItemAtPosition(position)));
    }

    /**
     * Bound, as the last login reply listed the type with flag 1.
     */
    private boolean isBound(int type) {
        // A type missing from the map counts as unbound. bindWith adds an entry with flag 1 after
        // a bind, so the row turns bound without a new login.
        ThirdPlatformInfo info = DataManager.getInstance().getUserData(this).getThirdPlatforms().get(type);
        return info != null && info.getPlatformType() == 1;
    }

    private void bind(final int type) {
        // A tap on a bound row does nothing, so this screen never starts a second bind for the
        // same type.
        if (isBound(type)) {
            return;
        }
        if (type == 100) {
            // The platform screen's result comes back to onActivityResult, which starts the bind.
            PlatBindActivity.start(this);
            return;
        }
        ThirdPartyAuth.signIn(this, type, new Callback<String[]>() {
            @Override
            public void onSuccess(String[] auth) {
                // The indexes follow ThirdPartyAuth's answer order: token, open id, nick name,
                // user name.
                bindWith(auth[0], auth[1], auth[2], auth[3], type);
            }

            @Override
            public void onError(ExError error) {
                showError(error);
            }
        });
    }

    private void bindWith(String token, final String openId, String nickName, String userName, final int type) {
        // Both paths of the callback hide the loading view again.
        showLoading();
        UserManager.bindThirdParty(this, token, openId, nickName, userName, type, new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                hideLoading();
                UserData user = DataManager.getInstance().getUserData(BindActivity.this);
                // Records the bind locally with flag 1 and the open id so that isBound sees it at
                // once, then saves and redraws. After a Google bind, for example, the row reads
                // ew_google_bound and the toast shows ew_bind_google_success.
                user.getThirdPlatforms().put(type, new ThirdPlatformInfo(type, 1, openId));
                user.setOverseas(true);
                DataManager.getInstance().saveGlobalData(BindActivity.this);
                adapter.notifyDataSetChanged();
                showToast(getString("ew_bind_" + ThirdPartyAuth.nameOf(type) + "_success"));
            }

            @Override
            public void onError(ExError error) {
                hideLoading();
                showError(error);
            }
        });
    }

    private void showError(ExError error) {
        SDKDialog.showError(this, error, (dialog, which) -> dialog.dismiss());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PlatBindActivity.REQUEST_PLAT_BIND && resultCode == PlatBindActivity.RESULT_PLAT_BIND_OK) {
            PlatUserData platUser = (PlatUserData) data.getSerializableExtra(PlatBindActivity.PLAT_USER_INFO_KEY);
            // The platform returns the account name as the user id and the session token as the name.
            bindWith(platUser.getUserName(), platUser.getUserId(), "", platUser.getUserId(), 100);
        } else {
            // Any other result, including a cancelled platform bind, goes to ThirdPartyAuth so
            // that a pending Google, LINE or Facebook sign-in receives it.
            ThirdPartyAuth.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Both title buttons just close the screen.
     */
    @Override
    public void onLeftClick() {
        finishSelf();
    }

    @Override
    public void onRightClick() {
        finishSelf();
    }

    @Override
    public void onSecondRightClick() {
    }
}
