package com.ew.intl.util.hutool;

/**
 * 字符相关常量
 *
 */
public class CharConstants {

    /**
     * 空格符：" "
     */
    public static final char SPACE = ' ';
    /**
     * 制表符：'\t'
     */
    public static final char TAB = '	';
    /**
     * 点：'.'
     */
    public static final char DOT = '.';
    /**
     * 斜杠：'/'
     */
    public static final char SLASH = '/';
    /**
     * 反斜杠：'\\'
     */
    public static final char BACKSLASH = '\\';
    /**
     * 回车符：'\r'
     */
    public static final char CR = '\r';
    /**
     * 换行符：'\n'
     */
    public static final char LF = '\n';
    /**
     * 下划线：'_'
     */
    public static final char UNDERSCORE = '_';
    /**
     * 破折Char号：'-'
     */
    public static final char DASH = '-';
    /**
     * 逗号：','
     */
    public static final char COMMA = ',';
    /**
     * 花括号（左）：'{'
     */
    public static final char LEFT_BRACE = '{';
    /**
     * 花括号（右）：'}'
     */
    public static final char RIGHT_BRACE = '}';
    /**
     * 中括号（左）：'['
     */
    public static final char LEFT_BRACKET = '[';
    /**
     * 中括号（右）：']'
     */
    public static final char RIGHT_BRACKET = ']';
    /**
     * 冒号：':'
     */
    public static final char COLON = ':';
    /**
     * 双引号：'"'
     */
    public static final char DOUBLE_QUOTE = '"';
    /**
     * 单引号：'
     */
    public static final char SINGLE_QUOTE = '\'';
    /**
     * &符：'&'
     */
    public static final char AMPERSAND = '&';

}
