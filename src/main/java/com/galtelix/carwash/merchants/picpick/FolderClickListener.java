/*
 * Opens ImageGridActivity for the tapped folder. It passes the folder's pictures along with the
 * max_num and isSingle extras, which ImageGridAdapter turns into its limit and pick mode.
 */
package com.galtelix.carwash.merchants.picpick;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Opens the tapped folder's pictures with the picker's limit and mode.
 */
class FolderClickListener implements AdapterView.OnItemClickListener {
	final PicThumbActivity activity;

	FolderClickListener(PicThumbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.items, so that list must keep the same order as the
		// adapter's folders.
		ImageFolder folder = activity.items.get(position);
		Intent intent = new Intent(activity, ImageGridActivity.class);
		intent.putExtra("imagelist", new ArrayList<ImageItem>(folder.imageList));
		intent.putExtra("max_num", activity.maxNum);
		intent.putExtra("isSingle", activity.single);
		activity.startActivity(intent);
	}
}
