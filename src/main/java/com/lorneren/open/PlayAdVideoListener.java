/*
 * Told when an ad video could not be played.
 */
package com.lorneren.open;

public interface PlayAdVideoListener {

    void onFail();
}
