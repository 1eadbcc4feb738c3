/*
 * Receives the channel's pay outcome: a result, a cancel, or a failure message.
 */
package com.lorneren.channel.open;

public interface ChannelPayListener {

    void onSuccess(ChannelPayResult result);

    void onCancel();

    void onFail(String msg);
}
