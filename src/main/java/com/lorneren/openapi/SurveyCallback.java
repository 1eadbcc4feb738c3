package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;

/**
 * Failure and success are separate callbacks; a success can still report that there is no survey
 * through SurveyData.isHasSurvey.
 */
public interface SurveyCallback {

    /**
     * 拉取问卷失败
     *
     * @param errorInfo 失败信息
     */
    void onSurveyFailed(ErrorInfo errorInfo);

    /**
     * 拉取问卷成功
     *
     * @param surveyData 问卷信息
     */
    void onSurveySuccess(SurveyData surveyData);
}
