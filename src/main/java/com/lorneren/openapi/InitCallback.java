/*
 * Reports init's outcome: InitData on success, ErrorInfo on failure.
 */
package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;

public interface InitCallback {
  void onInitFailed(ErrorInfo errorInfo);

  void onInitSuccess(InitData initData);
}
