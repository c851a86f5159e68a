/*
 * Finishes photo operations started by PhotoAdapter. Message 41 carries a delete result and
 * message 43 a set-top result; each is passed to dispatchMessage with request code 0 or 1, and
 * then the loading dialog is hidden. Request code 0 removes the entry and, if the top photo was
 * deleted, promotes the next network photo. Request code 1 marks the new top photo.
 */
package com.galtelix.carwash.merchants.adapter;

import android.os.Message;

import com.galtelix.carwash.merchants.setting.CarShopPicActivity;
import com.galtelix.carwash.merchants.util.MessageToastHandler;

class PhotoHandler extends MessageToastHandler {
    final PhotoAdapter adapter;

    PhotoHandler(PhotoAdapter photoAdapter) {
        this.adapter = photoAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 41:// 删除图片结果
                dispatchMessage(msg, 0);
                adapter.activity.dismissLoading();
                break;
            case 43:// 设置顶部图片结果
                dispatchMessage(msg, 1);
                adapter.activity.dismissLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void processMessage(Message msg, int requestCode) {
        switch (requestCode) {
            case 0:// 删除图片
                // The deleted position comes from arg2 and must still match the list, because the
                // entry is removed by index.
                int position = msg.arg2;
                adapter.photos.remove(position);
                // Only a network photo is sent as the new top; a local first entry is not sent,
                // and topDeleted stays set.
                if (adapter.topDeleted && adapter.photos.size() > 0) {
                    // 删除的正好是顶部图片，将下一张图片设置为顶部图片
                    String photoAddress = adapter.photos.get(0).getPhoto_addr();
                    if (photoAddress.startsWith("http")) {// 网络地址
                        adapter.uploadPhoto(photoAddress);// 上传数据
                    }
                }
                if (!adapter.hasPlaceholder() && adapter.photos.size() <= 7) {
                    // 如果列表中没有添加图标，将添加图标放置尾部
                    adapter.addPlaceholder();
                }
                // adapter.activity must be a CarShopPicActivity in this branch and in the set-top
                // branch, or the cast throws.
                adapter.notifyDataSetChanged();
                ((CarShopPicActivity) adapter.activity).photosModified = true;
                break;
            case 1:// 设置顶部图片成功
                adapter.topDeleted = false;
                adapter.photos.get(0).setIs_top("1");
                ((CarShopPicActivity) adapter.activity).resultChanged = true;
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
