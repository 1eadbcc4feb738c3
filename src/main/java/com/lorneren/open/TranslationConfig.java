/*
 * Mutable holder for a translation request: the text, source and target language codes, and a free
 * extra string. SuperSDK.translate passes it to SDKManager.
 */
package com.lorneren.open;

/**
 * 翻译配置
 */
public class TranslationConfig {

    /**
     * 需要翻译的内容
     */
    private String text;

    /**
     * 目标语言
     *
     * 类型参考 {@link SuperSDK.language}
     */
    private int toLanguage;

    /**
     * 原语言
     *
     * 类型参考 {@link SuperSDK.language}
     */
    private int fromLanguage;

    /**
     * 额外信息
     */
    private String extra;

    public String getExtra() {
        return extra;
    }

    public int getFromLanguage() {
        return fromLanguage;
    }

    public String getText() {
        return text;
    }

    public int getToLanguage() {
        return toLanguage;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFromLanguage(int fromLanguage) {
        this.fromLanguage = fromLanguage;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setToLanguage(int toLanguage) {
        this.toLanguage = toLanguage;
    }

    /**
     * Lists fromLanguage before toLanguage, the reverse of their declaration order, and prints
     * both as raw ints, for example 1 for English.
     */
    @Override
    public String toString() {
        return "TranslationConfig{" +
                "fromLanguage=" + fromLanguage +
                ", toLanguage=" + toLanguage +
                ", text='" + text + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
