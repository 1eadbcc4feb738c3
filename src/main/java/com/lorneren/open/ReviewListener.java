/*
 * Receives which button the player picked on a review prompt: review, later, or refuse.
 */
package com.lorneren.open;

public interface ReviewListener {

    void onClickReview();

    void onClickNextTime();

    void onClickRefused();
}
