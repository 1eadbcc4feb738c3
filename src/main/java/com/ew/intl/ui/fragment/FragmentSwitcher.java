/*
 * Swaps fragments inside one container of an activity, remembering the fragment it showed last so
 * the next call can hide it.
 */
package com.ew.intl.ui.fragment;

import android.app.Activity;
import android.app.FragmentTransaction;

import com.ew.intl.util.LogUtils;

public class FragmentSwitcher {

    private static final String TAG = LogUtils.buildTag("EwFragmentManager");

    private BaseFragment currentFragment;
    private Activity activity;

    public FragmentSwitcher(Activity activity) {
        this.activity = activity;
    }

    public void showFragment(BaseFragment targetFragment, int containerID, String backTag, boolean isRootFragment, boolean allowBack) {
        // A null activity or target does nothing. A root fragment replaces whatever the container
        // holds. Otherwise the current fragment is hidden, and the target is added the first time
        // and only shown after that. backTag names the fragment and, when allowBack is set, the
        // back stack entry.
        if (activity == null || targetFragment == null) {
            return;
        }

        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        if (isRootFragment) {
            ft.replace(containerID, targetFragment, backTag);
        } else {
            if (!targetFragment.isAdded()) { // not added yet: hide the current one and add it
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.add(containerID, targetFragment, backTag);
            } else { // already added: hide the current one and show it
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.show(targetFragment);
            }
        }
        if (allowBack) {
            ft.addToBackStack(backTag);
        }
        ft.commit();
        // Recorded after commit, so this becomes the fragment that the next call hides.
        currentFragment = targetFragment;
    }

}
