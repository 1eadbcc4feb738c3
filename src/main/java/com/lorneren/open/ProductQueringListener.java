/*
 * Receives the list of ProductInfo a product query found.
 */
package com.lorneren.open;

import java.util.List;

public interface ProductQueringListener {

    void onQueryFinished(List<ProductInfo> productInfoList);
}
