package com.facebook;

/**
 * Stand-in for the Facebook SDK (not on this build): a Graph API response (type only).
 */
public class GraphResponse {
}
