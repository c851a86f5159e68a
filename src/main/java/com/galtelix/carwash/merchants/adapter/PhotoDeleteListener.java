/*
 * Opens a confirmation dialog for deleting one photo. The confirm and cancel listeners receive
 * this listener's adapter, photo and bound position, and both dismiss the same dialog.
 */
package com.galtelix.carwash.merchants.adapter;

import android.view.View;

import com.galtelix.carwash.merchants.bean.Photos;
import com.galtelix.carwash.merchants.view.ConfirmDialog;

class PhotoDeleteListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final Photos photo;
    final int position;

    PhotoDeleteListener(PhotoAdapter photoAdapter, Photos photo, int position) {
        this.adapter = photoAdapter;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, so each listener pair works on its own dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(adapter.activity);
        confirmDialog.show("温馨提示", "您确定要删除该图片吗", true, "确定", new DeleteConfirmListener(this, confirmDialog),
                "取消", new DeleteCancelListener(this, confirmDialog));
    }
}
