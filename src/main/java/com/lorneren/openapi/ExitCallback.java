/*
 * Two no-argument notifications delivered to the ExitCallback passed to ICpFun.exit.
 */
package com.lorneren.openapi;

public interface ExitCallback {
  void onExitGame();

  void onShowExitDialog();
}
