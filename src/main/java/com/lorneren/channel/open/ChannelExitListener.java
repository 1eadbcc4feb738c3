/*
 * Told by the channel either to leave the game or to show the game's own exit dialog.
 */
package com.lorneren.channel.open;

public interface ChannelExitListener {

    void onExitGame();

    void onShowGameExitDialog();
}
