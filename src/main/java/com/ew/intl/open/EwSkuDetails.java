/*
 * Wraps one in-app product's store listing in a single plain form: type, id, title, description,
 * two price strings, currency code and price in micros. An instance can be filled from the older
 * SkuDetails, the newer ProductDetails, or directly from values. Fields are set only in the
 * constructors and read through getters, so an instance does not change after creation.
 */
package com.ew.intl.open;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.Objects;

public class EwSkuDetails {

    private String type;
    private String price;
    private String sku;
    private String title;
    private String description;
    private String displayPrice;
    private String priceCurrencyCode;
    /**
     * Holds the price times 1,000,000; for example, 1.99 becomes 1990000.
     */
    private long priceAmountMicros;

    public EwSkuDetails(SkuDetails details){
        this.type = details.getType();
        this.price = details.getPrice();
        this.sku = details.getSku();
        this.title = details.getTitle();
        this.description = details.getDescription();
        // price and displayPrice both come from getPrice, so the two always match for SkuDetails
        // input.
        this.displayPrice = details.getPrice();
        this.priceCurrencyCode = details.getPriceCurrencyCode();
        this.priceAmountMicros = details.getPriceAmountMicros();
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, giving the class name and hash rather than the field
        // values.
        return super.toString();
    }

    /**
     * Argument order differs from field order: the fifth argument, price1, becomes displayPrice,
     * and priceCurrencyCode comes fourth, before it.
     */
    public EwSkuDetails(String sku, String type, String price, String priceCurrencyCode, String price1, String title, String description, long priceAmountMicros) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.displayPrice = price1;
        this.title = title;
        this.description = description;
        this.priceAmountMicros = priceAmountMicros;
    }

    public EwSkuDetails(ProductDetails details) {
        this.type = details.getProductType();
        // requireNonNull throws NullPointerException when the product has no one-time offer, as
        // with subscriptions. The later calls read the same offer and run only after this check
        // passes.
        this.price = Objects.requireNonNull(details.getOneTimePurchaseOfferDetails()).getFormattedPrice();
        this.sku = details.getProductId();
        this.title = details.getTitle();
        this.description = details.getDescription();
        this.displayPrice = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
        this.priceCurrencyCode = details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        this.priceAmountMicros = details.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
