/*
 * Holds one parsed server reply: its status, error message, typed data and a meta holder with the
 * server's trace id.
 */
package com.lorneren.api;

class ApiResponse<T> {

    private static final int SUCCESS_CODE = 200;

    /**
     * Starts at -1, so a reply whose status was never set does not count as success.
     */
    private int status = -1;
    private String errorMsg;
    private T data;
    private StringHolder meta;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public StringHolder getMeta() {
        return meta;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getTid() {
        // Gives "" rather than null when no meta was set.
        return meta == null ? "" : meta.getValue();
    }

    public boolean isSuccess() {
        // Only status 200 counts as success.
        return status == SUCCESS_CODE;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMeta(StringHolder meta) {
        this.meta = meta;
    }

}
