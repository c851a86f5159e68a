/*
 * Each tap on a grid item hides the keyboard first. Only the cell whose address equals
 * PhotoAdapter.ADD_TAG opens the picker menu, so tapping an existing photo does nothing more.
 */
package com.galtelix.carwash.merchants.setting;

import android.view.View;
import android.widget.AdapterView;

import com.galtelix.carwash.merchants.adapter.PhotoAdapter;

class PicItemClickListener implements AdapterView.OnItemClickListener {

	final CarShopPicActivity activity;

	PicItemClickListener(CarShopPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.hideKeyboard();
		if (PhotoAdapter.ADD_TAG.equals(activity.photoAdapter.getPhoto(position).getPhoto_addr())) {
			activity.showPickMenu();
		}
	}

}
