/*
 * Base for activities that show one fragment at a time inside a named container view. onCreate
 * calls the subclass hooks in a fixed order, and initFragments then shows either the fragment
 * saved by tag or the default one. Fragments are looked up by tag in a cache, then in the fragment
 * manager, and otherwise created by the subclass. A fragment's title serves as its tag both when
 * it is shown and when it is saved.
 */
package com.ew.intl.ui.activity;

import android.os.Bundle;

import com.ew.intl.open.BaseActivity;
import com.ew.intl.ui.fragment.BackHandledInterface;
import com.ew.intl.ui.fragment.BaseFragment;
import com.ew.intl.ui.fragment.FragmentNavigator;
import com.ew.intl.ui.fragment.FragmentSwitcher;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.LogUtils;

import java.util.LinkedHashMap;

public abstract class BaseFragmentActivity extends BaseActivity implements BackHandledInterface, FragmentNavigator {

    private static final String TAG = LogUtils.buildTag("BaseFragmentActivity");
    private static final String CURRENT_FRAGMENT_KEY = "current_fragment";

    protected BaseFragment currentFragment;
    protected LinkedHashMap<String, BaseFragment> fragmentCache;
    protected FragmentSwitcher fragmentSwitcher;

    /**
     * True from onSaveInstanceState until the next onResume. While it is set, showFragment drops
     * requests rather than queueing them, so no switch is attempted after state is saved.
     */
    private boolean paused;

    /**
     * Init fragments
     */
    protected void initFragments(Bundle savedInstanceState) {
        fragmentSwitcher = new FragmentSwitcher(this);
        BaseFragment defaultFragment;
        if (savedInstanceState != null) {
            // The saved title is the tag the fragment was shown with, so the fragment manager can
            // hand back the restored instance; if it finds none, the default tag is used.
            currentFragment = (BaseFragment) getFragmentManager().findFragmentByTag(savedInstanceState.getString(CURRENT_FRAGMENT_KEY));
            if (currentFragment == null) {
                defaultFragment = findFragment(getDefaultFragmentTag());
            } else {
                defaultFragment = currentFragment;
            }
        } else {
            defaultFragment = findFragment(getDefaultFragmentTag());
        }
        // Nothing is shown when the default tag is empty or createFragment returned null.
        if (defaultFragment == null) {
            return;
        }
        showFragment(defaultFragment, false, false);
    }

    @Override
    public BaseFragment findFragment(String tag) {
        if (fragmentCache == null) fragmentCache = new LinkedHashMap<>();
        if (StringUtils.isEmpty(tag)) return null;
        // A cached null also fails this test, so a tag whose fragment could not be created is
        // looked up again on the next call.
        if (fragmentCache.get(tag) == null) {
            // Checking the fragment manager first reuses a fragment restored after recreation,
            // instead of creating a second fragment with the same tag.
            BaseFragment fragment = (BaseFragment) getFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                fragment = createFragment(tag);
            }
            fragmentCache.put(tag, fragment);
        }
        return fragmentCache.get(tag);
    }

    @Override
    public void onBackPressed() {
        // A true result means the fragment consumed the key, and it is then refreshed; otherwise
        // the activity's default back handling runs.
        if (currentFragment.handleBackPressed()) {
            currentFragment.refresh();
        } else {
            defaultBackPressed();
        }
    }

    protected void defaultBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID(getLayoutName()));
        // initFragments runs after setContentView and initViews so the container view exists when
        // the first fragment is shown.
        initData(savedInstanceState);
        initViews();
        initFragments(savedInstanceState);
        initEvents();
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void initEvents();

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (currentFragment != null) {
            outState.putString(CURRENT_FRAGMENT_KEY, currentFragment.getTitle());
        }
        paused = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        // currentFragment is set only here and in initFragments; showFragment itself leaves it
        // unchanged.
        this.currentFragment = selectedFragment;
    }

    @Override
    public void showFragment(BaseFragment baseFragment, boolean add, boolean addToBackStack) {
        if (paused) return;
        fragmentSwitcher.showFragment(baseFragment, getViewId(getContainerViewName()), baseFragment.getTitle(), add, addToBackStack);
    }

    protected abstract String getDefaultFragmentTag();

    protected abstract BaseFragment createFragment(String tag);

    protected abstract String getLayoutName();

    protected abstract String getContainerViewName();
}
