/*
 * Handles the cancel button of a confirm dialog on the function screen: it only dismisses the
 * dialog and changes nothing in the fragment.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class FunctionCancelListener implements View.OnClickListener {

    final FunctionFragment fragment;
    final ConfirmDialog dialog;

    FunctionCancelListener(FunctionFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
