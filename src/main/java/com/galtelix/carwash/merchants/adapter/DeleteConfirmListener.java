/*
 * Carries out a confirmed photo deletion. A photo whose address does not start with http is only
 * removed from the adapter's list. A network photo is deleted through ApiService, and the
 * adapter's handler finishes the job when the result comes back.
 */
package com.galtelix.carwash.merchants.adapter;

import android.view.View;

import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.ConfirmDialog;

class DeleteConfirmListener implements View.OnClickListener {
    final PhotoDeleteListener owner;
    final ConfirmDialog dialog;

    DeleteConfirmListener(PhotoDeleteListener photoDeleteListener, ConfirmDialog confirmDialog) {
        this.owner = photoDeleteListener;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        // A non-http address needs no server call, so the list is updated right here.
        if (!owner.photo.getPhoto_addr().startsWith("http")) {
            owner.adapter.photos.remove(owner.photo);
            if (!owner.adapter.hasPlaceholder() && owner.adapter.photos.size() <= 7) {
                owner.adapter.addPlaceholder();// 如果列表中没有添加图标，将添加图标放置尾部
            }
            owner.adapter.notifyDataSetChanged();
        } else {// 图片为网络图片，需要调用接口删除
            // Position 0 is the top slot. The flag tells PhotoHandler to promote the next photo
            // once the delete succeeds.
            if (owner.position == 0) {
                owner.adapter.topDeleted = true;
            }
            ApiService.getInstance().deletePhoto(AppState.getUser().getCar_wash_id(), owner.photo.getPhoto_id(), owner.position,
                    owner.adapter.handler);
            owner.adapter.activity.showMessageDialog("删除图片", false, false);
        }
        dialog.dismiss();
    }
}
