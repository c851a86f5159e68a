package com.galtelix.carwash.merchants.picpick;

import android.view.View;

import java.util.List;

/**
 * Confirm button of the picture grid. It leaves the pick in PicPickCache and closes both picker
 * screens without RESULT_OK, which is how the callers expect it (they read the cache in the
 * not-OK branch for request 100).
 */
class ConfirmClickListener implements View.OnClickListener {
	final ImageGridActivity activity;

	ConfirmClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> paths = activity.adapter.getSelectedPaths();
		if (activity.adapter.isSingle()) {
			PicPickCache.singlePath = paths.isEmpty() ? null : paths.get(0);
		} else {
			PicPickCache.pathList.clear();
			PicPickCache.pathList.addAll(paths);
		}
		activity.finish();
		if (PicThumbActivity.instance != null) {
			PicThumbActivity.instance.finish();
			PicThumbActivity.instance = null;
		}
	}
}
