/*
 * Handles a choice in a confirm dialog on the function screen: it starts the fragment's photo
 * upload with the text given at construction, then dismisses the dialog.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class FunctionItemListener implements View.OnClickListener {

    final FunctionFragment fragment;
    final String text;
    final ConfirmDialog dialog;

    FunctionItemListener(FunctionFragment fragment, String text, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.uploadPhoto(text);
        dialog.dismiss();
    }
}
