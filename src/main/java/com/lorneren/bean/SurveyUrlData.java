/*
 * Pairs one survey's title with its link, as an element of the survey list in QuestionnaireData.
 */
package com.lorneren.bean;

/**
 * @Description: 问卷内容
 */
public class SurveyUrlData {
    /** 问卷标题*/
    private String title;
    /** 问卷链接 */
    private String url;

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes.
        return "SurveyUrlData{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
