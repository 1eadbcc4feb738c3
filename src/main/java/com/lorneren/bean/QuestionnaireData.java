/*
 * Holds one survey url string, kept in the field urlList, and a list of SurveyUrlData entries that
 * setDataList stores and getSurveys returns without copying.
 */
package com.lorneren.bean;

import java.util.List;

public class QuestionnaireData {
    private String urlList;
    private List<SurveyUrlData> dataList;
    public void setUrl(String url) {
        this.urlList = url;
    }
    public String getUrl() {
        return urlList;
    }

    @Override
    public String toString() {
        // Both values print inside quotes even when null.
        return "QuestionnaireData{" +
                "urlList='" + urlList + '\'' +
                "urlDataList='" + dataList + '\'' +
                '}';
    }

    /**
     * 获取问卷列表
     */
    public List<SurveyUrlData> getSurveys() {
        return dataList;
    }
    /**
     * 设置问卷列表
     */
    public void setDataList(List<SurveyUrlData> dataList) {
        this.dataList = dataList;
    }
}
