package com.ew.intl.open;

import com.lorneren.openapi.UserData;

/**
 * The logged-in user the platform SDK hands on: the aggregator's UserData, with the extra value
 * and whether the account is new.
 */
public class UserInfo extends UserData {

    /**
     * Starts null and is only filled in by setExtra.
     */
    private String extra;
    /**
     * Starts false; only setNewUser marks an account as new.
     */
    private boolean newUser;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
