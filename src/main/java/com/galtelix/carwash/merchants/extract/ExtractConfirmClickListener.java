/*
 * Handles the confirm click on the dialog. It shows the activity's loading state and submits an
 * extract request for the current user's car wash, using the amount and the chosen bank card's id.
 * It then closes the dialog, and the response goes to the activity's handler.
 */
package com.galtelix.carwash.merchants.extract;

import android.view.View;

import com.galtelix.carwash.merchants.http.OrderApi;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.ConfirmDialog;

class ExtractConfirmClickListener implements View.OnClickListener {
  private final ApplyExtractActivity activity;
  private final Double amount;
  private final ConfirmDialog dialog;

  ExtractConfirmClickListener(ApplyExtractActivity activity, Double amount, 
      ConfirmDialog dialog) {
    this.activity = activity;
    this.amount = amount;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    activity.showLoadingOptions(false, false);
    // Concatenating with "" turns the Double into its string form, so 150.0 is sent as "150.0". A
    // null amount would be sent as "null".
    OrderApi.getInstance().applyExtract(AppState.getUser().getCar_wash_id(),
        "" + amount, "", activity.bankCard.getBank_id(), activity.handler);
    dialog.dismiss();
  }
}
