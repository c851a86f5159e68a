/*
 * Shows a short toast on the main thread when ImageGridAdapter refuses a pick past its limit; arg1
 * puts the limit into the text.
 */
package com.galtelix.carwash.merchants.picpick;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galtelix.carwash.merchants.view.ToastHelper;

/**
 * Messages of ImageGridAdapter. WHAT_LIMIT carries the limit in arg1.
 */
class ImageGridHandler extends Handler {
	static final int WHAT_LIMIT = 0;

	final ImageGridActivity activity;

	ImageGridHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message code is ignored.
		if (msg.what == WHAT_LIMIT) {
			ToastHelper.show(activity, "最多选择" + msg.arg1 + "张图片", Toast.LENGTH_SHORT);
		}
	}
}
