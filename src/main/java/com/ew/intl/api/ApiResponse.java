/*
 * Holds one parsed server reply: the status, the message, the typed payload, and a meta holder
 * whose value is read back as the server's tid, or an empty string when no meta was set.
 */
package com.ew.intl.api;

/**
 * API响应数据封装
 */

class ApiResponse<T> {

    /**
     * Defaults to -1, so a reply whose status was never set is not taken as 200.
     */
    private int status = -1;
    private T data;
    private String message;
    private ValueHolder meta;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public ValueHolder getMeta() {
        return meta;
    }

    public String getMessage() {
        return message;
    }

    public String getTid() {
        return (null == meta) ? "" : meta.getValue();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMeta(ValueHolder meta) {
        this.meta = meta;
    }
}
