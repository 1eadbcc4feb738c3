/*
 * Implemented by the host activity; fragments report themselves as selected when started or shown.
 */
package com.ew.intl.ui.fragment;

public interface BackHandledInterface {
    void setSelectedFragment(BaseFragment selectedFragment);
}
