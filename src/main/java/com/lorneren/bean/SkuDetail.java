/*
 * Holds a product's id, currency, price text and description, and toProductInfo converts them into
 * a ProductInfo, filling both the plain and local price and currency fields from the same values.
 */
package com.lorneren.bean;

import com.lorneren.logic.SdkUtils;
import com.lorneren.open.ProductInfo;
import com.lorneren.util.BigDecimalUtils;

public class SkuDetail {
    private String productId;
    private String currency;
    private String price;
    private String description;

    public String getProductId() {
        return productId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 转换为ProductInfo
     */
    public ProductInfo toProductInfo() {
        ProductInfo productInfo = new ProductInfo();
        productInfo.setPrice(price);
        // Only the display price goes through SdkUtils formatting; the other price fields get the
        // raw price string.
        productInfo.setDisplayPrice(SdkUtils.formatPrice(price, currency));
        productInfo.setLocalPrice(price);
        productInfo.setLocalCurrency(currency);
        productInfo.setProductId(productId);
        productInfo.setCurrency(currency);
        // The description is set to empty rather than copied from this object's description field.
        productInfo.setDescription("");
        // The micros amount is the price multiplied by 1000000 and taken as a long, e.g. a price
        // of 0.99 becomes 990000.
        productInfo.setPriceAmountMicros(BigDecimalUtils.multiply3(price, "1000000",  0).longValue());

        return productInfo;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
