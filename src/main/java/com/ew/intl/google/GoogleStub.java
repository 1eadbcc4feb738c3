/*
 * Declares an empty public class with no members or behavior.
 */
package com.ew.intl.google;

public class GoogleStub {
}
