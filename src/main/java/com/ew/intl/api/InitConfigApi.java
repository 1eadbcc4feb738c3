/*
 * Fetches the platform init config with a GET, builds a user-agreement config from the response,
 * and stores it in the global data before passing it to the caller. parseData chooses between a
 * server-driven agreement list and the default config. containsAgreement keeps only the first
 * agreement of each title. onSuccess writes to the shared global data, so later reads of the init
 * data see this result.
 */
package com.ew.intl.api;

import android.text.TextUtils;

import com.ew.intl.bean.PlatInitData;
import com.ew.intl.bean.PlatUAConfig;
import com.ew.intl.bean.PlatUAItem;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.CollectionUtil;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.net.HttpRequest;
import com.ew.intl.util.net.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the platform init config (user agreements).
 *
 */
public class InitConfigApi extends PlatRequest<PlatInitData> {

    private static final String TAG = LogUtils.buildTag(InitConfigApi.class.getName());

    @Override
    protected PlatInitData parseData(String data) throws Exception {
        JSONObject json = new JSONObject(data);
        PlatInitData platInitData = new PlatInitData();

        //获取UAConfig
        JSONArray ultronAgreementsAry = json.optJSONArray("agreements");
        // A missing or empty "agreements" array falls through to the default config, so the
        // server's tip, separator and defaultAgree fields are then ignored.
        if (ultronAgreementsAry != null && ultronAgreementsAry.length() != 0) {
            // by server config
            PlatUAConfig platUAConfig = new PlatUAConfig();
            // When "agreementTip" is absent, the prefix falls back to the localized
            // "ew_read_and_agree" string resource.
            platUAConfig.setPrefix(JsonUtils.getString(json, "agreementTip", ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_read_and_agree")));
            // The default separator is two spaces.
            platUAConfig.setSeparator(JsonUtils.getString(json, "agreementSep", "  "));

            // The agreement box starts unchecked unless the server sends defaultAgree true.
            boolean agreeDefValue = JsonUtils.getBoolean(json, "defaultAgree", false);
            platUAConfig.setChecked(agreeDefValue);

            List<PlatUAItem> agreementsList = new ArrayList<>();

            for (int index = 0; index < ultronAgreementsAry.length(); index++) {
                JSONObject jstAg = ultronAgreementsAry.optJSONObject(index);
                // Entries that are not JSON objects are skipped.
                if (jstAg != null) {
                    PlatUAItem ag = new PlatUAItem(JsonUtils.getString(jstAg, "name"), JsonUtils.getString(jstAg, "url"));
                    // Duplicates are matched by title, so for two entries with the same title only
                    // the first, with its url, is kept.
                    if (!containsAgreement(ag, agreementsList)) {
                        agreementsList.add(ag);
                    }
                }
            }
            platUAConfig.addItems(agreementsList);
            platInitData.setPlatUAConfig(platUAConfig);
        } else {
            // default
            platInitData.setPlatUAConfig(PlatUAConfig.createDefault());
        }

        return platInitData;
    }

    /**
     * Linear scan that reports whether any item in the list has the same title as the given one;
     * an empty list always gives false.
     */
    private boolean containsAgreement(PlatUAItem accord, List<PlatUAItem> list) {
        if (CollectionUtil.isEmpty(list)) {
            return false;
        }
        for (PlatUAItem au : list) {
            if (TextUtils.equals(au.getTitle(), accord.getTitle())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected HttpRequest customizeRequest(HttpRequest request) {
        // The superclass customization runs first, and the method is then forced to GET over
        // whatever it set.
        request = super.customizeRequest(request);
        request.setMethod(RequestMethod.GET);
        return request;
    }

    @Override
    protected void onSuccess(PlatInitData platInitData) {
        // The config is stored before it is passed on, so the next read picks up the new config.
        DataManager.getInstance().getGlobalData(SdkHelper.getCurrentContext()).setPlatInitData(platInitData);
        // Saving after the setter means the saved global data already holds the new config.
        DataManager.getInstance().saveGlobalData(SdkHelper.getCurrentContext());
        super.onSuccess(platInitData);
    }

    @Override
    protected String getQuerySuffix() {
        return "/user/p/get-init-config";
    }
}
