/*
 * Carries a login's user id, register flag and register time, which EEventSDK.loginEvent sends as
 * the login event's parameters.
 */
package com.ew.commonlogsdk.open;

public class EEventLoginConfig {

    private String userId;
    private int register;
    private long registerTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 1 for a user who has just registered, else 0.
     */
    public void setRegister(int register) {
        this.register = register;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * Keys come out in the order userid, register, registertime; the int register widens to the
     * long overload of addParam.
     */
    EEventExtend toExtend() {
        return new EEventExtend().addParam("userid", userId).addParam("register", register)
                .addParam("registertime", registerTime);
    }
}
