package com.ew.intl.open;

/**
 * The platform's check of a OneStore purchase, with the OneStore product id.
 */
public class OstValidateData extends StoreValidateData {

    /**
     * The store's own id, kept apart from the inherited cpProductId.
     */
    private String oneStoreProductId;

    public String getOneStoreProductId() {
        return oneStoreProductId;
    }

    public void setOneStoreProductId(String oneStoreProductId) {
        this.oneStoreProductId = oneStoreProductId;
    }
}
