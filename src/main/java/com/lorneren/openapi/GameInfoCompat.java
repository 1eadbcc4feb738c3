/*
 * Extra-string accessor pair; GameInfo implements it as an alias of extend.
 */
package com.lorneren.openapi;

public interface GameInfoCompat {
  String getExtra();

  void setExtra(String extra);
}
