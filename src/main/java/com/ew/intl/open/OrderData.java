/*
 * Plain bean of seven string fields with getters and setters that do no checks. Every field is
 * null until set, and nothing here ties the fields together, so any format the url, method, param
 * or callback values carry is decided by whoever fills them and whoever reads them.
 */
package com.ew.intl.open;

/**
 * The order the platform made for a payment.
 */
public class OrderData {

    private String url;
    private String method;
    private String order;
    private String signKey;
    private String param;
    private String typeId;
    private String callback;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
