/*
 * Receives the player's answer to an agreement: agree or disagree.
 */
package com.lorneren.open;

public interface AgreementListener {

    void onAgree();

    void onDisagree();
}
