/*
 * Base class for the SDK's fragments, built on the platform android.app.Fragment. onCreateView
 * runs initFragment, initArguments, inflation of the layout named by getLayoutName and then
 * initView, and onViewCreated afterwards calls onViewReady, so subclasses fill in these hooks
 * rather than the lifecycle methods. The host activity must implement BackHandledInterface and is
 * told about this fragment whenever it starts or is unhidden. The host may also implement
 * FragmentNavigator, which the navigation helpers forward to. Resource, toast and dialog helpers
 * all resolve against the host activity captured when the view is created.
 */
package com.ew.intl.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ew.intl.logic.SdkHelper;
import com.lorneren.ui.view.LoadingDialog;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.ScreenUtil;
import com.ew.intl.util.ToastUtils;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = LogUtils.buildTag("BaseFragment");
    private static final String HIDDEN_STATE_KEY = "hidden_state";

    /**
     * Set only when the host implements FragmentNavigator. getFragment, navigateTo and
     * showFragment use it without a null check, so they need such a host.
     */
    protected FragmentNavigator navigator;
    /**
     * Non-null once initFragment returns, because a host without BackHandledInterface makes
     * initFragment throw.
     */
    protected BackHandledInterface backHandler;
    protected int containerId;
    protected int layoutId;
    /**
     * Handler on the main looper, created in initFragment and available to subclasses for posting
     * UI work.
     */
    protected Handler mainHandler;
    /**
     * Built lazily by showLoading and set back to null by dismissLoading, so a tip message only
     * takes effect when a new dialog is built.
     */
    private LoadingDialog loadingDialog;
    /**
     * Captured in initFragment during onCreateView. Every resource and dialog helper below uses
     * it, so calling them before the view is created finds it null.
     */
    protected Activity hostActivity;

    protected abstract String getLayoutName();

    protected abstract void initArguments(Bundle bundle);

    public abstract String getTitle();

    /**
     * Throws ClassCastException when the host lacks BackHandledInterface. With saved state, it
     * commits a new transaction that hides or shows this fragment to match the flag written by
     * onSaveInstanceState; a missing flag reads as false, so the fragment is shown.
     */
    protected void initFragment(Bundle savedInstanceState) {
        hostActivity = getActivity();
        mainHandler = new Handler(Looper.getMainLooper());
        if (hostActivity instanceof BackHandledInterface) {
            backHandler = (BackHandledInterface) hostActivity;
        } else {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }
        if (hostActivity instanceof FragmentNavigator) {
            navigator = (FragmentNavigator) hostActivity;
        }
        if (savedInstanceState != null) {
            // restore the hidden state saved in onSaveInstanceState
            boolean isSupportHidden = savedInstanceState.getBoolean(HIDDEN_STATE_KEY);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    protected abstract void initView(View root, Bundle savedInstanceState);

    protected abstract void onViewReady(Bundle savedInstanceState);

    public abstract void refresh();

    /**
     * These helpers resolve resource names through ResourceUtil against hostActivity rather than
     * through generated ids. findViewByName searches the host activity, and findViewIn searches a
     * given view.
     */
    protected int getLayoutId(String layoutName) {
        return ResourceUtil.getLayoutId(hostActivity, layoutName);
    }

    protected <T extends View> T findViewByName(String key) {
        return ResourceUtil.findView(hostActivity, key);
    }

    protected String getStringFormatted(String key, Object... args) {
        return ResourceUtil.getString(hostActivity, key, args);
    }

    protected String getStringByName(String key) {
        return ResourceUtil.getString(hostActivity, key);
    }

    protected int getColorId(String key) {
        return ResourceUtil.getColorId(hostActivity, key);
    }

    protected int getStyleId(String key) {
        return ResourceUtil.getStyleId(hostActivity, key);
    }

    protected int getDimenId(String key) {
        return ResourceUtil.getDimenId(hostActivity, key);
    }

    protected Drawable getDrawable(String key) {
        return ResourceUtil.getDrawable(hostActivity, key);
    }

    protected int getMipmapId(String key) {
        return ResourceUtil.getMipmapId(hostActivity, key);
    }

    protected int getAnimId(String key) {
        return ResourceUtil.getAnimId(hostActivity, key);
    }

    protected int getIdentifier(String key) {
        return ResourceUtil.getId(hostActivity, key);
    }

    protected <T extends View> T findViewIn(View parent, String key) {
        return ResourceUtil.findView(parent, key);
    }

    protected <T extends View> T findViewInGroup(String key, ViewGroup parent) {
        return ResourceUtil.findView(hostActivity, key, parent);
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(hostActivity, msg);
    }

    protected void showToast(String msg, boolean shortDuration) {
        ToastUtils.showToast(hostActivity, msg, shortDuration);
    }

    protected boolean isTablet() {
        return ScreenUtil.isTablet(hostActivity);
    }

    protected void showLoading() {
        showLoading(null);
    }

    /**
     * Does nothing once SdkHelper.isActivityAlive reports the host gone. An existing dialog is
     * reused with its original tip, and a call made while it is already showing is ignored.
     */
    protected void showLoading(String message) {
        if (!SdkHelper.isActivityAlive(hostActivity)) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(hostActivity)
                    .setTip(message).build();
        }

        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (!SdkHelper.isActivityAlive(hostActivity)) {
            return;
        }

        // Dropping the reference after dismissing lets the next showLoading build a fresh dialog
        // with its own message. A dialog that closed some other way keeps its reference and is
        // reused.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showAlert(String message) {
        showDialog(null, message, getStringByName("ew_sure"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same one-button alert as showAlert, but after dismissing it runs onRetry, which by default
     * finishes the host activity.
     */
    protected void showAlertThenRetry(String message) {
        showDialog(null, message, getStringByName("ew_sure"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onRetry();
            }
        });
    }

    /**
     * The default just closes the host; subclasses override it to change what retry does.
     */
    protected void onRetry() {
        finishHostActivity();
    }

    protected void showView(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    protected BaseFragment getFragment(String tag) {
        return navigator.findFragment(tag);
    }

    protected void hideView(View view, boolean isForceHide) {
        if (view == null) {
            return;
        }
        // true gives GONE, which frees the view's layout space; false gives INVISIBLE, which keeps
        // the space.
        view.setVisibility(isForceHide ? View.GONE : View.INVISIBLE);
    }

    protected void showFragment(BaseFragment fragment) {
        showFragment(fragment, false, false);
    }

    protected void navigateTo(String tag, boolean isRoot) {
        showFragment(navigator.findFragment(tag), isRoot);
    }

    protected void navigateTo(String tag) {
        showFragment(navigator.findFragment(tag));
    }

    protected void showFragment(BaseFragment fragment, boolean isRoot) {
        showFragment(fragment, isRoot, false);
    }

    /**
     * Every showFragment and navigateTo overload ends here, with isRoot and allowBack defaulting
     * to false. Both flags go unchanged to the host's navigator.
     */
    protected void showFragment(BaseFragment fragment, boolean isRoot, boolean allowBack) {
        navigator.showFragment(fragment, isRoot, allowBack);
    }

    protected String getText(EditText editText) {
        // A null field yields an empty string, so callers can compare or trim the result without
        // their own null check.
        if (editText == null) {
            return "";
        }
        return editText.getText().toString();
    }

    public boolean handleBackPressed() {
        return true;
    }

    protected void finishHostActivity() {
        // Skips a host that is already finishing, and posts finish through runOnUiThread so it can
        // be called from a background callback.
        if (hostActivity.isFinishing()) {
            return;
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hostActivity.finish();
            }
        });
    }

    protected void showDialog(CharSequence msg, DialogInterface.OnClickListener listener) {
        showDialog(null, msg, getStringByName("ew_sure"), listener);
    }

    protected void showDialog(CharSequence msg, String okBtnText, DialogInterface.OnClickListener listener) {
        showDialog(null, msg, okBtnText, listener);
    }

    protected void showDialog(String title, CharSequence msg, String okBtnText, DialogInterface.OnClickListener listener) {
        SDKDialog.showDialog(hostActivity, title, msg, okBtnText, listener);
    }

    protected void showTwoButtonDialog(CharSequence msg, DialogInterface.OnClickListener negBtnListener, DialogInterface.OnClickListener posBtnListener) {
        // Cancel is passed as the neutral button and sure as the positive one. negBtnListener
        // serves as both the neutral and the negative listener, so the cancel button and the
        // dialog's negative action run the same code.
        showThreeButtonDialog(msg, getStringByName("ew_cancel"), negBtnListener, getStringByName("ew_sure"), posBtnListener, negBtnListener);
    }

    protected void showThreeButtonDialog(CharSequence msg, String neuBtnText, DialogInterface.OnClickListener neuBtnListener, String posBtnText, DialogInterface.OnClickListener posBtnListener, DialogInterface.OnClickListener negBtnListener) {
        // Argument order is neutral text and listener, then positive text and listener, and the
        // negative listener last.
        showThreeButtonDialog(null, msg, neuBtnText, neuBtnListener, posBtnText, posBtnListener, negBtnListener);
    }

    protected void showThreeButtonDialog(String title, CharSequence msg, String neuBtnText, DialogInterface.OnClickListener neuBtnListener, String posBtnText, DialogInterface.OnClickListener posBtnListener, DialogInterface.OnClickListener negBtnListener) {
        SDKDialog.showFullDialog(hostActivity, title, msg, neuBtnText, neuBtnListener, posBtnText, posBtnListener, negBtnListener);
    }

    protected void hideKeyboard() {
        // Acts only when some view in the host has focus, and uses that view's window token to
        // close the soft keyboard.
        if (hostActivity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(hostActivity.getCurrentFocus().getWindowToken(), 2);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports this fragment as selected each time it becomes visible again, for example after
        // FragmentSwitcher shows it.
        if (!hidden) {
            backHandler.setSelectedFragment(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initFragment sets hostActivity, which the resource lookups below and in
        // initView use. Note that initArguments receives getArguments(), not the saved state.
        initFragment(savedInstanceState);
        initArguments(getArguments());
        // Inflates without a parent, so the layout's root element gets no layout parameters from
        // the container, and the container argument goes unused.
        View root = inflater.inflate(getLayoutId(getLayoutName()), null, false);
        initView(root, savedInstanceState);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the hidden flag before calling super, so initFragment can restore it when the
        // fragment is recreated.
        outState.putBoolean(HIDDEN_STATE_KEY, isHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Also registers on every start, so the fragment started last becomes the selected one
        // even when it was never hidden.
        backHandler.setSelectedFragment(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the root built by initView, and receives the same
        // saved state.
        onViewReady(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

}
