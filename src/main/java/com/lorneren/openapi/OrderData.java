/*
 * Plain holder of four strings (amount, currency, customInfo, productId), each with a getter and a
 * chained setter returning this. Nothing is validated, so amount can hold any text, not only a
 * checked number.
 */
package com.lorneren.openapi;

public class OrderData {
  private String amount;
  
  private String customInfo;
  
  private String productId;
  
  private String currency;
  
  public String getAmount() {
    return this.amount;
  }
  
  public String getCurrency() {
    return this.currency;
  }
  
  public String getCustomInfo() {
    return this.customInfo;
  }
  
  /**
   * The accessor pair is spelled getProductID and setProductID, while the field is productId.
   */
  public String getProductID() {
    return this.productId;
  }
  
  public OrderData setAmount(String amount) {
    this.amount = amount;
    return this;
  }
  
  public OrderData setCurrency(String currency) {
    this.currency = currency;
    return this;
  }
  
  public OrderData setCustomInfo(String customInfo) {
    this.customInfo = customInfo;
    return this;
  }
  
  public OrderData setProductID(String productId) {
    this.productId = productId;
    return this;
  }
}
