/*
 * Supplies an IPcsHandler by loading GgPcsHandler by name and calling its no-argument constructor;
 * if the class is missing or construction throws, getHandler returns null.
 */
package com.ew.intl.param;

import com.ew.intl.open.IPcsFactory;
import com.ew.intl.open.IPcsHandler;

public class PcsFactory implements IPcsFactory {

  @Override
  public IPcsHandler getHandler() {
    return createInstance("com.ew.intl.open.GgPcsHandler", IPcsHandler.class);
  }

  private static <T> T createInstance(String className, Class<T> clz) {
    try {
      Class clazz = Class.forName(className);
      return (T) clazz.newInstance();
    } catch (Exception e) {
      return (T) null;
    }
  }
}
