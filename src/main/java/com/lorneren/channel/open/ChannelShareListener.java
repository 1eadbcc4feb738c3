/*
 * Receives the channel's share outcome: success, cancel, or a failure message.
 */
package com.lorneren.channel.open;

public interface ChannelShareListener {

    void onSuccess();

    void onCancel();

    void onFail(String msg);
}
