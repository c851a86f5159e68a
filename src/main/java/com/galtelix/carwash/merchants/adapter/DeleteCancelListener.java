/*
 * Closes the photo delete confirmation dialog and leaves the photo list unchanged;
 * PhotoDeleteListener attaches it to the dialog's cancel button.
 */
package com.galtelix.carwash.merchants.adapter;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

// 取消删除图片
class DeleteCancelListener implements View.OnClickListener {
    final PhotoDeleteListener owner;
    final ConfirmDialog dialog;

    DeleteCancelListener(PhotoDeleteListener photoDeleteListener, ConfirmDialog confirmDialog) {
        this.owner = photoDeleteListener;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
