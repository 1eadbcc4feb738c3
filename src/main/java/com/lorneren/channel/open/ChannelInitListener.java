/*
 * Receives the channel's init outcome: a result object or a failure message.
 */
package com.lorneren.channel.open;

public interface ChannelInitListener {

    void onSuccess(ChannelInitResult result);

    void onFailed(String msg);
}
