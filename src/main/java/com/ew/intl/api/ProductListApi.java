/*
 * Builds the product list from a pay response whose prices, cp goods and goods come as three
 * parallel comma-separated strings. Entries are paired by index, and any parsing failure makes the
 * whole result null instead of a partial list.
 */
package com.ew.intl.api;

import com.ew.intl.bean.SdkProductInfo;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The product list API.
 *
 */
class ProductListApi extends BaseRequest<List<SdkProductInfo>> {

    private static final String TAG = LogUtils.buildTag(ProductListApi.class.getName());

    public ProductListApi(int retryCount) {
        super(retryCount);
    }

    @Override
    protected String getApiPath() {
        return "pay";
    }

    /**
     * Converts a price in cents to the main currency unit.
     *
     * @param priceCents the price string unit in cents
     * @return the price divided by 100, with two decimals
     */
    private String formatPrice(String priceCents) {
        return NumberUtils.divide2(priceCents, "100", 2).toString();
    }

    @Override
    protected List<SdkProductInfo> parseResponse(JSONObject response) throws Exception {
        List<SdkProductInfo> availableProducts = new ArrayList<>();
        try {
            // The prices array sets the loop count, so the other two lists need at least as many
            // entries.
            String[] prices = JsonUtils.getString(response, "prices").split(",");
            String[] productIds = JsonUtils.getString(response, "cpgoods").split(",");
            String[] goodsIds = JsonUtils.getString(response, "goods").split(",");

            // For example prices "199,499", cpgoods "a,b" and goods "x,y" give two products: (x,
            // a, 1.99) and (y, b, 4.99).
            for (int i = 0; i < prices.length; i++) {
                availableProducts.add(new SdkProductInfo(goodsIds[i], productIds[i], formatPrice(prices[i])));
            }
        } catch (Exception e) {
            // A shorter goods or cpgoods list, or a failing price conversion, lands here, and
            // callers get null rather than an empty list.
            availableProducts = null;
        }

        return availableProducts;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
