package com.galtelix.carwash.merchants.picpick;

import android.view.View;

/**
 * Delete button of PhotoActivity: removes the current picture from the pager, the screen's lists
 * and PicPickCache, and closes the screen when none is left.
 */
class PhotoDeleteClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoDeleteClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = activity.pageIndex;
		if (activity.pageViews == null || activity.pageViews.isEmpty()) {
			activity.finish();
			return;
		}
		if (index < 0 || index >= activity.pageViews.size()) {
			return;
		}
		if (index < activity.bitmaps.size()) {
			activity.bitmaps.remove(index);
		}
		if (index < activity.paths.size()) {
			activity.paths.remove(index);
		}
		if (index < PicPickCache.selectedBitmaps.size()) {
			PicPickCache.selectedBitmaps.remove(index);
		}
		if (index < PicPickCache.selectedPaths.size()) {
			PicPickCache.selectedPaths.remove(index);
		}
		activity.pagerAdapter.removePage(index);
		if (activity.pageViews.isEmpty()) {
			activity.finish();
			return;
		}
		// Removing the last page moves the pager back one page.
		activity.pageIndex = activity.viewPager.getCurrentItem();
	}
}
