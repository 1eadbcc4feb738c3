/*
 * Lets fragments look up fragments by tag and ask the host to show one.
 */
package com.ew.intl.ui.fragment;

public interface FragmentNavigator {
    BaseFragment findFragment(String tag);

    void showFragment(BaseFragment fragment, boolean isRootFragment, boolean isTobeBackTarget);
}
