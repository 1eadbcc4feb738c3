package com.ew.intl.open;

/**
 * init stores the activity, config and callback that a later doZF() call uses.
 */
public interface IRypClient {
    /**
     * 初始化
     *
     * @param pActivity  上下文
     * @param config     参数
     * @param pCallback 回调
     */
    void init(BaseActivity pActivity, ZFConfig config, Callback<ZFResult> pCallback);

    /**
     * 支付
     */
    void doZF();
}
