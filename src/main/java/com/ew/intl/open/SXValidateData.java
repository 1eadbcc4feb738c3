package com.ew.intl.open;

/**
 * The platform's check of a Samsung purchase, with the Samsung product id.
 */
public class SXValidateData extends StoreValidateData {

    /**
     * The store's own id, kept apart from the inherited cpProductId.
     */
    private String samsungProductId;

    public String getSamsungProductId() {
        return samsungProductId;
    }

    public void setSamsungProductId(String samsungProductId) {
        this.samsungProductId = samsungProductId;
    }
}
