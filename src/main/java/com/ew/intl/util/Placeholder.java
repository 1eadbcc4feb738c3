package com.ew.intl.util;

/**
 * 无实际内容的空类
 *
 */
public class Placeholder {

}
