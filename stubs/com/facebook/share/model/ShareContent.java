package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's share content (not on this build): what a share carries.
 */
public abstract class ShareContent {
}
