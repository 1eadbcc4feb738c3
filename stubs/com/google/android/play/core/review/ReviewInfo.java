package com.google.android.play.core.review;

/**
 * Stand-in for Play In-App Review (a store service, not rebuilt): the token of one review flow.
 */
public class ReviewInfo {
}
