/*
 * Old accessor pairs that OrderInfo maps onto orderNo and extend.
 */
package com.lorneren.openapi;

public interface OrderInfoCompat {
  String getCustomInfo();

  String getExtra();

  void setCustomInfo(String customInfo);

  void setExtra(String extra);
}
