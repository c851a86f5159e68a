package com.galtelix.carwash.merchants.picpick;

/**
 * Selection callback of ImageGridAdapter: shows the count on the confirm button.
 */
class SelectListener {
	final ImageGridActivity activity;

	SelectListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	void onSelected(int count) {
		if (activity.confirmButton == null) {
			return;
		}
		activity.confirmButton.setText(count > 0 ? "完成(" + count + ")" : "完成");
	}
}
