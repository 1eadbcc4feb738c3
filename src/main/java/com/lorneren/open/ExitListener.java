/*
 * Told when the game is to exit.
 */
package com.lorneren.open;

public interface ExitListener {

    void onExit();
}
