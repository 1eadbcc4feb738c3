/*
 * Answers getProductList: a ProductInfo list on success, an ErrorInfo on failure.
 */
package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;
import com.lorneren.open.ProductInfo;

import java.util.List;

public interface QueryProductCallback {
  void onQueryFailed(ErrorInfo errorInfo);

  void onQuerySuccess(List<ProductInfo> list);
}
