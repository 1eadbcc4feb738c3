/*
 * Result type that SurveyCallback.onSurveySuccess receives, pairing a flag for whether a survey
 * exists with the survey list as one string. Both values are set by the only constructor and can
 * be changed later through the setters.
 */
package com.lorneren.openapi;

/**
 * 问卷信息
 */
public class SurveyData {
    /**
     * 是否有问卷
     */
    private boolean hasSurvey;

    /**
     * 问卷列表
     */
    private String surveyList;

    public SurveyData(boolean hasSurvey, String surveyList) {
        this.hasSurvey = hasSurvey;
        this.surveyList = surveyList;
    }

    public String getSurveyList() {
        return surveyList;
    }

    public boolean isHasSurvey() {
        return hasSurvey;
    }

    public void setHasSurvey(boolean hasSurvey) {
        this.hasSurvey = hasSurvey;
    }

    public void setSurveyList(String surveyList) {
        this.surveyList = surveyList;
    }

    @Override
    public String toString() {
        return "SurveyData{" +
                "hasSurvey=" + hasSurvey +
                ", surveyList='" + surveyList + '\'' +
                '}';
    }
}
