/*
 * Fetches the survey list from "/survey/list" under the "api" entry as plain JSON. It turns the
 * reply's data, an array of title/url objects, into QuestionnaireData.
 */
package com.lorneren.api;

import com.lorneren.bean.QuestionnaireData;
import com.lorneren.bean.SurveyUrlData;
import com.lorneren.net.RequestMethod;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SurveyListRequest extends ApiRequest<QuestionnaireData> {

    private static final String TAG = LogUtils.makeTag(SurveyListRequest.class.getName());

    public SurveyListRequest(RequestMethod requestMethod) {
        super(requestMethod);
    }

    @Override
    protected QuestionnaireData parseDataString(String data) throws Exception {
        QuestionnaireData questionnaireData = new QuestionnaireData();
        // The raw data text is kept as the url as well as being parsed below.
        questionnaireData.setUrl(data);

        List<SurveyUrlData> dataList = new ArrayList<>();

        // Empty data gives an empty list rather than an error. Data that is not a JSON array
        // throws, and ApiRequest reports it as ERROR_JSON_PARSE_8.
        if (StringUtils.isNotEmpty(data)) {
            JSONArray jsonArray = new JSONArray(data);

            for (int i = 0; i < jsonArray.length(); i++) {
                // Elements that are not objects are skipped, and a missing title or url becomes an
                // empty string. So [{"title":"A"},5] yields one entry with title A and an empty
                // url.
                if (!(jsonArray.get(i) instanceof JSONObject)) {
                    continue;
                }

                SurveyUrlData urlData = new SurveyUrlData();
                urlData.setTitle(JsonUtils.optString((JSONObject) jsonArray.get(i), "title", ""));
                urlData.setUrl(JsonUtils.optString((JSONObject) jsonArray.get(i), "url", ""));

                dataList.add(urlData);
            }
        }
        questionnaireData.setDataList(dataList);
        return questionnaireData;
    }

    @Override
    protected String getRequestKey() {
        return TAG;
    }

    @Override
    protected String getQuerySuffix() {
        return "/survey/list";
    }

    @Override
    protected String getApiName() {
        return "api";
    }

    @Override
    protected boolean isResponseEncrypted() {
        return false;
    }

    /**
     * With both flags false, ApiRequest sends application/json and parses the body without
     * decrypting.
     */
    @Override
    protected boolean isRequestEncrypted() {
        return false;
    }

}
