/*
 * Receives every login outcome from the channel, including account switches and the login after
 * the switch.
 */
package com.lorneren.channel.open;

public interface ChannelLoginListener {

    void onSuccess(ChannelUserInfo userInfo);

    void onFailed(String msg);

    void onCancel();

    void onSwitchAccount();

    void onSwitchAccountSuccess(ChannelUserInfo userInfo);
}
