/*
 * Reports a language change's outcome: failure carries an ErrorInfo, success carries nothing.
 */
package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;

public interface ChangeLanguageCallback {
  void onChangeLanguageFailed(ErrorInfo errorInfo);

  void onChangeLanguageSuccess();
}
