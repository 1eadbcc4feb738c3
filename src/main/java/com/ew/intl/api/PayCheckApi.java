/*
 * Pay-check request whose response fields are copied into a ProductDetail, with the two amounts
 * converted from hundredths into two-decimal strings.
 */
package com.ew.intl.api;

import com.ew.intl.bean.ProductDetail;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;

import org.json.JSONObject;

public class PayCheckApi extends BaseRequest<ProductDetail> {

    private static final String TAG = LogUtils.buildTag(PayCheckApi.class.getName());

    public PayCheckApi(int retryCount) {
        super(retryCount);
    }

    @Override
    protected ProductDetail parseResponse(JSONObject response) throws Exception {
        ProductDetail product = new ProductDetail();
        // Only a checkresult of exactly 1 marks the product enabled; any other value disables it.
        boolean enabled = JsonUtils.getInt(response, "checkresult") == 1;
        product.setEnabled(enabled);
        // The bill amount, divided by 100 to two decimals, is stored in the product name; a bill
        // of "1999" becomes "19.99".
        String price = NumberUtils.divide2(JsonUtils.getString(response, "bill"), "100", 2).toString();
        product.setProductName(price);
        String currency = JsonUtils.getString(response, "currency");
        // The currency code is stored in the product id field.
        product.setProductId(currency);
        // The local bill goes through the same divide-by-100 step and becomes the price.
        String localPrice = NumberUtils.divide2(JsonUtils.getString(response, "localbill"), "100", 2).toString();
        product.setPrice(localPrice);
        String localCurrency = JsonUtils.getString(response, "localcurrency");
        product.setCurrency(localCurrency);
        // The remaining fields are copied as strings: order number into type, product id into icon
        // url, cp product id into description, third-party order number into period.
        product.setType(JsonUtils.getString(response, "ordernum"));
        product.setIconUrl(JsonUtils.getString(response, "productid"));
        product.setDescription(JsonUtils.getString(response, "cpproductid"));
        product.setPeriod(JsonUtils.getString(response, "thirdordernum"));

        return product;
    }

    @Override
    protected String getApiPath() {
        return "pay";
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
