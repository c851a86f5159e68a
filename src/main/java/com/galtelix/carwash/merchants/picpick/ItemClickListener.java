/*
 * Sends each tap in the picture grid to the adapter's toggle, which updates the selection, redraws
 * the grid and reports the new count.
 */
package com.galtelix.carwash.merchants.picpick;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a picture toggles its selection.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final ImageGridActivity activity;

	ItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.toggle(position);
	}
}
