package com.galtelix.carwash.merchants.view.wheel;

import android.database.DataSetObserver;

/**
 * Redraws a WheelView when its adapter's data change.
 */
class WheelDataObserver extends DataSetObserver {

	final WheelView wheel;

	WheelDataObserver(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onChanged() {
		wheel.onDataChanged();
	}
}
