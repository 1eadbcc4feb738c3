package com.ew.intl.open;

import java.util.List;

/**
 * 预下单回调
 */
public interface IHwPrePCallback {
    /**
     * 预下单成功
     *
     * @param productIds   商品id列表
     * @param cpOrderNoRes 预下单订单编号
     */
    void onSuccess(List<String> productIds, List<String> cpOrderNoRes);

    /**
     * 预下单失败
     *
     * @param error      错误信息
     */
    void onError(ExError error);

}
