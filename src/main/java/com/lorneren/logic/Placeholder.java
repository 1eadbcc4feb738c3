/*
 * Declares an empty public class with no members or behaviour.
 */
package com.lorneren.logic;

public class Placeholder {
}
