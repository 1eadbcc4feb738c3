/*
 * Holds one purchase request handed to Entrance.pay or ICpFun.pay. It carries amount and currency
 * text, product id, name and count, order number, sign, extend, local price and currency, a task
 * number, extstr and a RoleInfo. Setters return this for chaining. The deprecated OrderInfoCompat
 * methods have no fields of their own: customInfo aliases orderNo and extra aliases extend. A
 * second constructor fills the same fields from a PayConfig.
 */
package com.lorneren.openapi;

import com.lorneren.open.PayConfig;

public class OrderInfo implements OrderInfoCompat {
  private long productCount;
  
  private int taskNum;
  
  private String amount;
  
  private String orderNo;
  
  private String productId;
  
  private String productName;
  
  private String sign;
  
  private String extend;
  
  private String currency;
  
  /**
   * localPrice, localCurrency and extstr start as the empty string. The other references start
   * null, and productCount and taskNum start at 0.
   */
  private String localPrice = "";
  
  private String localCurrency = "";
  
  private RoleInfo roleInfo;
  
  private String extstr = "";
  
  public OrderInfo() {
  }
  
  public String getAmount() {
    return this.amount;
  }
  
  public String getCurrency() {
    return this.currency;
  }
  
  /**
   * Returns orderNo, so setCustomInfo("A") followed by getOrderNo() yields "A", and setOrderNo
   * likewise changes what this returns.
   */
  @Deprecated
  public String getCustomInfo() {
    return this.orderNo;
  }
  
  public String getExtend() {
    return this.extend;
  }
  
  @Deprecated
  public String getExtra() {
    return this.extend;
  }
  
  public String getExtstr() {
    return this.extstr;
  }
  
  public String getLocalCurrency() {
    return this.localCurrency;
  }
  
  public String getLocalPrice() {
    return this.localPrice;
  }
  
  public String getOrderNo() {
    return this.orderNo;
  }
  
  public long getProductCount() {
    return this.productCount;
  }
  
  public String getProductId() {
    return this.productId;
  }
  
  public String getProductName() {
    return this.productName;
  }
  
  public RoleInfo getRoleInfo() {
    return this.roleInfo;
  }
  
  public String getSign() {
    return this.sign;
  }
  
  public int getTaskNum() {
    return this.taskNum;
  }
  
  public OrderInfo setAmount(String amount) {
    this.amount = amount;
    return this;
  }
  
  public OrderInfo setCurrency(String currency) {
    this.currency = currency;
    return this;
  }
  
  /**
   * Returns void rather than this because OrderInfoCompat declares it void, so it cannot sit
   * inside a setter chain.
   */
  @Deprecated
  public void setCustomInfo(String customInfo) {
    setOrderNo(customInfo);
  }
  
  public OrderInfo setExtend(String extend) {
    this.extend = extend;
    return this;
  }
  
  @Deprecated
  public void setExtra(String extra) {
    setExtend(extra);
  }
  
  public OrderInfo setExtstr(String extstr) {
    this.extstr = extstr;
    return this;
  }
  
  public OrderInfo setLocalCurrency(String localCurrency) {
    this.localCurrency = localCurrency;
    return this;
  }
  
  public OrderInfo setLocalPrice(String localPrice) {
    this.localPrice = localPrice;
    return this;
  }
  
  public OrderInfo setOrderNo(String orderNo) {
    this.orderNo = orderNo;
    return this;
  }
  
  public OrderInfo setProductCount(long productCount) {
    this.productCount = productCount;
    return this;
  }
  
  public OrderInfo setProductId(String productId) {
    this.productId = productId;
    return this;
  }
  
  public OrderInfo setProductName(String productName) {
    this.productName = productName;
    return this;
  }
  
  public OrderInfo setRoleInfo(RoleInfo roleInfo) {
    this.roleInfo = roleInfo;
    return this;
  }
  
  public OrderInfo setSign(String sign) {
    this.sign = sign;
    return this;
  }
  
  public OrderInfo setTaskNum(int taskNum) {
    this.taskNum = taskNum;
    return this;
  }
  
  /**
   * taskNum is quoted and productCount is not, for example "productCount":1 but "taskNum":"3".
   * roleInfo is embedded through its own toString.
   */
  public String toString() {
    return "\"OrderInfo\":{\"amount\":\"" + this.amount + "\",\"orderNo\":\"" + this.orderNo + "\",\"productId\":\"" + this.productId + "\",\"productName\":\"" + this.productName + "\",\"sign\":\"" + this.sign + "\",\"extend\":\"" + this.extend + "\",\"productCount\":" + this.productCount + ",\"roleInfo\":" + this.roleInfo + ",\"currency\":\"" + this.currency + "\",\"localPrice\":\"" + this.localPrice + "\",\"localCurrency\":\"" + this.localCurrency + "\",\"taskNum\":\"" + this.taskNum + "\",\"extstr\":\"" + this.extstr + "\"}";
  }
  
  /**
   * A null payConfig leaves every default in place. Otherwise price maps to amount, cpOrder to
   * orderNo and extra to extend. productCount, taskNum and extstr are not copied, so they stay 0,
   * 0 and the empty string. roleInfo is always a new RoleInfo built from the config's game info.
   */
  public OrderInfo(PayConfig payConfig) {
    if (payConfig != null) {
      this.amount = payConfig.getPrice();
      this.currency = payConfig.getCurrency();
      this.localPrice = payConfig.getLocalPrice();
      this.localCurrency = payConfig.getLocalCurrency();
      this.productId = payConfig.getProductId();
      this.productName = payConfig.getProductName();
      this.orderNo = payConfig.getCpOrder();
      this.extend = payConfig.getExtra();
      this.sign = payConfig.getSign();
      this.roleInfo = new RoleInfo(payConfig.getGameInfo());
    } 
  }
}
