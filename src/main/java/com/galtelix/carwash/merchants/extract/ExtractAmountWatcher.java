/*
 * Keeps the amount typed into the activity's etExtract field to one decimal point and at most two
 * digits after it. When an edit breaks either rule, the last character is trimmed.
 */
package com.galtelix.carwash.merchants.extract;

import android.text.Editable;
import android.text.TextWatcher;

class ExtractAmountWatcher implements TextWatcher {
  private final ApplyExtractActivity activity;

  ExtractAmountWatcher(ApplyExtractActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String editable = s.toString();
    // Text that has no point needs no check.
    if (editable.indexOf(".") < 0)
      return;
    // This looks for a second point after the first. For example, "1.2." drops its final character
    // and becomes "1.2", with the cursor placed at its end.
    if (editable.indexOf(".", editable.indexOf(".") + 1) > 0) {
      activity.etExtract.setText(editable.substring(0, editable.length() 
          -  1));
      activity.etExtract.setSelection(editable.length() - 1);
    }
    // This counts the digits after the point. For "3.456" it is 5 - 1 - 1 = 3, which is over 2, so
    // the text becomes "3.45".
    if (editable.length() - 1 - editable.indexOf(".") > 2) {
      activity.etExtract.setText(editable.substring(0, editable.length() 
          - 1));
      activity.etExtract.setSelection(editable.length() - 1);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
