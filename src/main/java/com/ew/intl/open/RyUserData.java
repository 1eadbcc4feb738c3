package com.ew.intl.open;

/**
 * The user the Ry game module logs in.
 */
public class RyUserData {
}
