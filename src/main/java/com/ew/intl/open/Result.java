package com.ew.intl.open;

import com.lorneren.open.ResultInfo;

/**
 * The platform SDK's one result, success or failure: the aggregator's ResultInfo.
 */
public class Result<T> extends ResultInfo<T> {

    /**
     * Only forwards to ResultInfo and adds nothing of its own.
     */
    public Result(T result, int code, boolean success, String title, String msg) {
        super(result, code, success, title, msg);
    }
}
