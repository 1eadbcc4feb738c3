/*
 * Immutable carrier of one outcome, with all five values set in the constructor. Nothing ties the
 * success flag to the result, so a failure can still carry a result and a success a null one.
 */
package com.lorneren.open;

/**
 * One result, success or failure, handed over through a single SimpleCallback.
 */
public class ResultInfo<T> {

    private final T result;
    private final int code;
    private final boolean success;
    private final String title;
    private final String msg;

    public ResultInfo(T result, int code, boolean success, String title, String msg) {
        this.result = result;
        this.code = code;
        this.success = success;
        this.title = title;
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
