/*
 * Caches a photo cell's image, delete icon, top label and upload hint so PhotoAdapter.getView
 * looks each one up only once per inflated cell.
 */
package com.galtelix.carwash.merchants.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 照片列表显示
class PhotoViewHolder {
    ImageView photoImage;
    ImageView deleteIcon;
    TextView topLabel;
    TextView uploadHint;
    final PhotoAdapter adapter;

    PhotoViewHolder(PhotoAdapter photoAdapter) {
        this.adapter = photoAdapter;
    }
}
