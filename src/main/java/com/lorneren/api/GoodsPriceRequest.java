/*
 * Builds a price table from a "pay" reply whose fields cpgoods, goods, prices and currency are
 * parallel comma-separated lists. Entry i of each list describes one product. The result maps the
 * goods value to a SkuDetail that holds the price scaled through decodePrice, the currency, and
 * the cpgoods value as product id. Any parsing error yields an empty map rather than a partial
 * one.
 */
package com.lorneren.api;

import com.lorneren.bean.SkuDetail;
import com.lorneren.util.BigDecimalUtils;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class GoodsPriceRequest extends BaseApiRequest<Map<String, SkuDetail>> {
    private static final String TAG = LogUtils.makeTag(GoodsPriceRequest.class.getName());

    public GoodsPriceRequest(int currentRetryCount) {
        super(currentRetryCount);
    }

    @Override
    protected String getRequestKey() {
        return TAG;
    }

    /**
     * Divides the price by 100, keeping two decimal places.
     */
    private String decodePrice(String p){
        return BigDecimalUtils.divide3(p,"100",2).toString();
    }

    @Override
    protected Map<String, SkuDetail> parseData(JSONObject data) throws Exception {
        String cpGoods;
        String googleGoods;
        String priceText;
        String currency;

        Map<String, SkuDetail> retVal = new HashMap<>();

         try {
            String[] cpGoodsArray = JsonUtils.optString(data, "cpgoods").split(",");
            String[] googleGoodsArray = JsonUtils.optString(data, "goods").split(",");
            String[] priceArray = JsonUtils.optString(data, "prices").split(",");
            String[] currencyArray = JsonUtils.optString(data, "currency").split(",");

            // The loop runs over the length of the cpgoods list. If any other list is shorter, the
            // index overruns and the catch clears the map. For example, cpgoods "a,b" with prices
            // "100" fails at index 1 and returns an empty map.
            int len = cpGoodsArray.length;
            for (int index = 0; index < len; index++) {
                cpGoods = cpGoodsArray[index].trim();
                googleGoods = googleGoodsArray[index].trim();
                priceText = priceArray[index].trim();
                priceText = decodePrice(priceText);

                if (StringUtils.isEmpty(cpGoods) || StringUtils.isEmpty(googleGoods)
                        || StringUtils.isEmpty(priceText)) {
                    // Entries with an empty product, goods value or price are skipped. So cpgoods
                    // "a,,c" drops index 1 without shifting the later indexes.
                    continue;
                }

                // Unlike the other values, currency is not trimmed.
                currency = currencyArray[index];

                SkuDetail skuDetail = new SkuDetail();
                skuDetail.setPrice(priceText);
                skuDetail.setCurrency(currency);
                skuDetail.setProductId(cpGoods);
                skuDetail.setDescription(googleGoods);

                // A repeated goods value replaces the earlier entry.
                retVal.put(googleGoods, skuDetail);
            }
        } catch (Exception e) {
             LogUtils.logDebug(TAG, "parseJson: error: ", e);
            retVal.clear();
        }
        return retVal;
    }

    @Override
    protected String getApiName() {
        return "pay";
    }

}
