/*
 * Mutable holder for a payment partner id, a type id and an extra meta pay type, all kept as
 * strings. Instances are built from two ints and adjusted through setters that return this, so
 * calls can be chained. toString renders the fields as a JSON-like fragment under the key
 * BDPayType.
 */
package com.lorneren.bigdata.behaviour;

import com.lorneren.logic.SdkConfig;
import com.lorneren.logic.SdkUtils;

/**
 * 支付类型
 */
public class PayType {
    /**
     * 支付商名
     */
    private String partnerId = "";

    /**
     * 支付类型
     */
    private String typeId = "";

    /**
     * 支付商其他业务上使用的枚举
     */
    private String metaPayType = "";

    public PayType(int id,int type) {
        // Both ints are stored as decimal strings, so (3, 1) gives "3" and "1".
        partnerId = id+"";
        typeId = type+"";
    }

    public PayType setMetaPayType(String metaPayType) {
        this.metaPayType = metaPayType;
        return this;
    }

    public PayType setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public PayType setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

    @Override
    public String toString() {
        return "\"BDPayType\":{" +
                "\"partnerId\":\"" + partnerId +
                "\",\"typeId\":\"" + typeId +
                "\",\"metaPayType\":\"" + metaPayType + '\"' +
                "}";
    }


    /**
     * Both ids come from getPayType, so partnerId and typeId hold the same value.
     */
    public static PayType createDefault(){
        int payChannelId = SdkConfig.load(SdkUtils.getCurrentContext()).getPayType();
        int type = SdkConfig.load(SdkUtils.getCurrentContext()).getPayType();
        return new PayType(payChannelId,type);
    }

    public String getMetaPayType() {
        return metaPayType;
    }

    public String getTypeId() {
        return typeId;
    }
}
