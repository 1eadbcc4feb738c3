/*
 * Mutable holder for a translation answer: translated text, source and target language codes, and
 * an extra string. SuperSDK.translate passes it to the caller, or null on failure.
 */
package com.lorneren.open;

/**
 * 翻译结果
 */
public class TranslationResult {

    /**
     * 原语言类型{@link SuperSDK.language}
     */
    private int fromLanguage;

    /**
     * 目标语言类型{@link SuperSDK.language}
     */
    private int toLanguage;

    /**
     * 文本
     */
    private String text;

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
     * Prints both language codes as raw ints, fromLanguage first.
     */
    @Override
    public String toString() {
        return "TranslationResult{" +
                "fromLanguage=" + fromLanguage +
                ", toLanguage=" + toLanguage +
                ", text='" + text + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
